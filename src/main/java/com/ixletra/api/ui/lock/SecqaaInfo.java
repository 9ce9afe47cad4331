/*
 * Holds a security question entry, with the question and answer in plaintext and encrypted form,
 * together with package and lock fields.
 */
package com.ixletra.api.ui.lock;

public class SecqaaInfo{
	
	public String packageName;
	public String lockType;
	public String lockValue;
	public String extra;
	public String question;
	public String answer;
	public String encryptedQuestion;
	public String encryptedAnswer;
}

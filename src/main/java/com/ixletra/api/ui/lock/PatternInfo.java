/*
 * Holds one stored pattern: its type, the plaintext password and the encrypted form kept in
 * preferences and in the file.
 */
package com.ixletra.api.ui.lock;

public class PatternInfo{
	
	public int type;
	public String password;
	public String encryptedPassword;
}

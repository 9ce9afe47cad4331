package com.ixletra.api.ui.lock;

public class SecqaaInfo{
	
	public String packageName;
	public String lockType;
	public String lockValue;
	public String extra;
}

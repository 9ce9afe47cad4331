package com.ixletra.api.privatesapce.widget;

/**
 * 图案设置响应监听接口类；<BR>
 * 供需求者给图案设置控件设定响应监听的接口类；<BR>
 * 并设置图案设置的监听事件；<BR>
 * 
 */
public interface PatternListener 
{
	/**
	 * 完成图案设置监听事件类；<BR>
	 * @param pattern 当前图案
	 */
	public void onPatternComplete(String pattern);
	/**
	 * 图案设置变化时监听事件类；<BR>
	 * @param pattern 当前图案
	 */
	public void onPatternChanged(String pattern);
	
}

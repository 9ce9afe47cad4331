/*
 * Modes of the pattern screen. UnlockActivity starts in ComparePattern, and the listener ignores
 * completed patterns in the other two.
 */
package com.ixletra.api.ui.lock;

public enum PatternMode
{
    CreatePattern, 
    ComparePattern, 
    ModifyPattern;
}

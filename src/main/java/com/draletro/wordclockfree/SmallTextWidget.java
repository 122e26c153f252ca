package com.draletro.wordclockfree;

/**
 * The word-clock widget at a smaller size, with its own provider info.
 */
public class SmallTextWidget extends TextWidget {
}

package com.live.jssoft.listener;

/**
 * Handed to the category and banner adapters; it has no callbacks of its own.
 */
public interface ItemListener {
}

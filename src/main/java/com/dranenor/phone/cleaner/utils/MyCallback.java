package com.dranenor.phone.cleaner.utils;

/**
 * A step to run once something has finished, such as an animation.
 */
public interface MyCallback {
    void run();
}

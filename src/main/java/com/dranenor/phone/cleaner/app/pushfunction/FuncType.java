/*
 * Selects the push-flow variant: Clean uses memory animations and cache texts, Optimize uses
 * rocket animations and phone-optimization texts.
 */
package com.dranenor.phone.cleaner.app.pushfunction;

public enum FuncType {
    Clean,Optimize
}

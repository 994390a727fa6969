/*
 * Hook that receives a pending navigation step as a Runnable and decides when to run it.
 */
package com.garbevio.moonhallsdk.navigationcontroller;

public interface ShowInterOrGo {
    void run(Runnable important);
}

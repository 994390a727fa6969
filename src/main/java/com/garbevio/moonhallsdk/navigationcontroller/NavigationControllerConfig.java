/*
 * Immutable settings read by NavigationController: the container view id that fragments replace
 * into (0 means unset and blocks navigation), the screen that EasyFragment.backPressed returns to,
 * and the ShowInterOrGo hook run before navigation when requested.
 */
package com.garbevio.moonhallsdk.navigationcontroller;

public class NavigationControllerConfig {
    private final int fragmentContainerId;
    private final Class<?> mainScreenClass;
    private final ShowInterOrGo showInterOrGo;

    public NavigationControllerConfig(int fragmentContainerId, Class<?> mainScreenClass, ShowInterOrGo showInterOrGo) {

        this.fragmentContainerId = fragmentContainerId;
        this.mainScreenClass = mainScreenClass;
        this.showInterOrGo = showInterOrGo;
    }

    public int getFragmentContainerId() {
        return fragmentContainerId;
    }

    public Class<?> getMainScreenClass() {
        return mainScreenClass;
    }

    public ShowInterOrGo getShowInterOrGo() {
        return showInterOrGo;
    }
}

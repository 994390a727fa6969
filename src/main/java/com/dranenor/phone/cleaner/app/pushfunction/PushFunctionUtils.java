/*
 * Holds the push flow's state in static fields, so each new PushFunctionUtils made by the splash
 * and progress screens sees the same run. init must come first: it sets the type and step count,
 * resets the step to 0, and loads and shuffles ten step texts. The screens then read the current
 * step's animation, texts and counter. goNextStep either advances and opens another splash or, on
 * the last step, reloads FunctionsUtils, calls completeNotCompletedRandomFunc and returns to
 * MainScreen.
 */
package com.dranenor.phone.cleaner.app.pushfunction;

import android.content.Context;

import com.garbevio.moonhallsdk.navigationcontroller.NavigationController;
import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.app.FunctionsUtils;
import com.dranenor.phone.cleaner.app.MainScreen;
import com.dranenor.phone.cleaner.app.SplashAnimation;
import com.dranenor.phone.cleaner.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PushFunctionUtils {
    private static PushFunctionAnimations functionsAnimations;
    private static List<PushFunctionTexts> pushFunctionTexts;
    private static int stepNow = 0;
    private static int stepsCount = 0;
    private static FuncType funcType;


    public void init(Context context, FuncType fType, int sCount) {
        funcType = fType;
        functionsAnimations = new PushFunctionAnimations();
        pushFunctionTexts = new ArrayList<>();
        stepNow = 0;
        stepsCount = sCount;

        for (int i = 1; i <= 10; i++) {
            // Reads the arrays <prefix>_step_1 to _step_10, e.g. cache_step_3 for Clean; each must
            // hold at least three items, taken as the step's three texts.
            String[] stringArrayPush = context.getResources().getStringArray(Utils.getResId(getPrefix(fType) + "_step_" + i, R.array.class));
            pushFunctionTexts.add(new PushFunctionTexts(stringArrayPush[0], stringArrayPush[1], stringArrayPush[2]));
        }
        Collections.shuffle(pushFunctionTexts);
    }

    public void goNextStep(Context context) {
        // With stepsCount 3, stepNow goes 0 to 1 to 2, opening a splash each time, and the press
        // at 2 ends the flow; a stepsCount of 0 or 1 ends it at the first press.
        if (PushFunctionUtils.stepNow < PushFunctionUtils.stepsCount - 1) {
            PushFunctionUtils.stepNow++;
            NavigationController.getInstance().goForward(PushFunctionSplash.class, null);
        } else {
            FunctionsUtils.getInstance().init();
            FunctionsUtils.getInstance().loadProgress(context);
            FunctionsUtils.getInstance().completeNotCompletedRandomFunc(context);
            NavigationController.getInstance().goForward(MainScreen.class, null);
        }
    }

    public String getMainText(String type, Context context) {
        // Builds names such as second_flow_cache_title or second_flow_phone_optimization_h1.
        return context.getString(Utils.getResId("second_flow_" + getPrefix(funcType) + "_" + type, R.string.class));
    }

    public PushFunctionTexts getPushFunctionsTexts() {
        // Indexes the ten shuffled entries by stepNow, so stepNow has to stay below 10.
        return pushFunctionTexts.get(PushFunctionUtils.stepNow);
    }

    public int getIconId() {
        if (funcType.equals(FuncType.Clean)) {
            return R.drawable.ic_clean_blue;
        }
        if (funcType.equals(FuncType.Optimize)) {
            return R.drawable.ic_rocket_blue;
        }
        return R.drawable.ic_clean_blue;
    }

    private String getPrefix(FuncType fType) {
        if (fType.equals(FuncType.Clean)) {
            return "cache";
        }
        if (fType.equals(FuncType.Optimize)) {
            return "phone_optimization";
        }
        return "cache";
    }

    public SplashAnimation getAnimation() {
        return functionsAnimations.getAnimation(PushFunctionUtils.stepNow, funcType);
    }

    public String getSplashTitle(Context context) {
        return context.getString(R.string.second_flow_steps_executing, getStepsCount());
    }
    public String getStepsCount(){
        // Gives a one-based counter, e.g. "2/3" when stepNow is 1 and stepsCount is 3.
        return  (PushFunctionUtils.stepNow+1) + "/"+ PushFunctionUtils.stepsCount;
    }

}

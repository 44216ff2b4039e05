/*
 * Turns each SDK result into a small JSON text and passes it to the Unity game object named
 * SdkCallback through UnitySendMessage. The five public methods differ only in the name of the
 * receiving method.
 */
package com.teltenor.game.sdk.base;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Results for the game's "SdkCallback" object in Unity, each as {"code":…,"msg":…}.
 */
public class SdkCallback {

    public static void doInitSdkCallback(int code, String msg) {
        unity3dSendMessage("OnInitSdkCallbackJson", code, msg);
    }

    public static void doLoginCallback(int code, String msg) {
        unity3dSendMessage("OnLoginCallbackJson", code, msg);
    }

    public static void doLogoutCallback(int code, String msg) {
        unity3dSendMessage("OnLogoutCallbackJson", code, msg);
    }

    public static void doExitSdkCallback(int code, String msg) {
        unity3dSendMessage("OnExitSdkCallbackJson", code, msg);
    }

    public static void doDialogCallback(int code, String msg) {
        unity3dSendMessage("OnDialogCallbackJson", code, msg);
    }

    /**
     * E.g. code 0 and msg "ok" send {"code":0,"msg":"ok"}; a null msg leaves the key out, since
     * JSONObject.put removes a key when it is given null.
     */
    private static void unity3dSendMessage(String method, int code, String msg) {
        try {
            JSONObject tempjson = new JSONObject();
            tempjson.put("code", code);
            tempjson.put("msg", msg);
            UnityPlayer.UnitySendMessage("SdkCallback", method, tempjson.toString());
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, which fixed keys and an int
            // code cannot give.
            e.printStackTrace();
        }
    }

    private SdkCallback() {
    }
}

/*
 * Receives navigation event callbacks and keeps no state, so calls may come in any order. Each
 * handler from onReset through onInit only stores the result of decodeString, called with fixed
 * arguments, in a local variable, and never reads its own parameter. onIdle, onSkip and onNotify
 * have empty bodies.
 */
package app.nav.events;

import sdk.user.core.event.ConfigInfo;
import sdk.user.core.event.EventInfo;
import sdk.user.core.event.RouteInfo;

/**
 * 导航事件路由
 *
 */
public class NavEventRouter {

    public void onReset(int reason) {
        String event = decodeString(719550455298692770L, 1160452528490140203L, 0.0564525371380703d, true);
    }

    public void onClose(String source) {
        String event = decodeString(-1145534876589738330L, 221630595113307232L, 0.706177764602568d, false);
    }

    public void onFlush(int status) {
        String event = decodeString(4927992567555577932L, 7749811107174053648L, 0.4175056484123869d, true);
    }

    public void onHit(boolean tag) {
        String event = decodeString(4567676127535487756L, -6633589159300790412L, 0.06831736769424157d, true);
    }

    public void onReach(String value) {
        String event = decodeString(1764479087755153125L, 2652646675534921502L, 0.8517763262454805d, false);
    }

    public void onOpen(boolean action) {
        String event = decodeString(1831500228694350781L, -7456691865842491393L, 0.2507543137744018d, false);
    }

    public void onMatch(String type) {
        String event = decodeString(4611762516134896303L, -1397959942902714965L, 0.7950304115342426d, true);
    }

    public void onApply(EventInfo data) {
        String event = decodeString(-6135379494265957426L, -3441629990387089658L, 0.6612937078210033d, true);
    }

    public void onLoad(RouteInfo networkConfig) {
        String event = decodeString(9052060662682328635L, -720993492144827728L, 0.04002380821650808d, false);
    }

    public void onInit(ConfigInfo coreConfig) {
        String event = decodeString(-4867012572088690530L, 8847210934495547613L, 0.731695635955322d, true);
    }

    /**
     * Returns the same string whatever its arguments, so every handler gets an identical value.
     */
    public static String decodeString(long tab, long info, double top, boolean relationship) {
        return "Crqptcf";
    }

    public void onIdle(int index) {
    }

    public void onSkip(String value) {
    }

    public void onNotify(String value) {
    }

}

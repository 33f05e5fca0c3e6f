/*
 * Holds the settings of a reward or info dialog and serializes them to a JSON string through
 * toString. Callers fill the public fields directly or through the chained setters, each returning
 * this, then call toString to get the payload. Types 0 and 1 produce a reward layout with reward
 * count, unit and task fields, and any other type produces up to three plain text lines. Top and
 * close buttons, plus a bottom button for type 1, are added as nested objects, with defaults
 * filled in for empty texts and data.
 */
package ad.callback;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class DialogInfo {
  public boolean bottomEnabled;
  public String bottomData;
  public String bottomText;
  public String closeData;
  public int closeTime;
  public boolean closeVisible;
  public String coinDesc;
  public String desc;
  public String extraData;
  public String extraText;
  public String firstText;
  public String iconUrl;
  public int multipleCount;
  public String rewardCount;
  public String rewardUnit;
  public String secondText;
  public String thirdText;
  public int timer;
  public String title;
  public String topData;
  public String topText;
  public int type;

  public String noIntercept;
  public String channel;
  public String taskId;
  public String actionId;
  public int adType;
  public int able;
  public boolean isVideo;
  public String adCode;
  public boolean topClose;

  /**
   * Defaults: the top button's data is click-double, and both the close countdown and the bottom
   * timer start at 3. A bare instance therefore serializes a close time of 3 and, when the bottom
   * button is enabled, hasTimer 1.
   */
  public DialogInfo() {
    deriveId(0.33403516f, "Dqfuwxl", "Masvg");
    this.topData = "click-double";
    mix(934383457, 1232589096708966900L, -1914776460888944697L);
    this.closeTime = 3;
    deriveId(0.96767896f, "Ikwqk", "Xuxeow");
    this.timer = 3;
  }

  @Override 
  public String toString() {
    JSONObject json = new JSONObject();
    try {
      mix(1962220048, 3432491847832079257L, 6330446836366163579L);
      String defaultTitle = "恭喜获得";
      // Only null falls back to 恭喜获得; an empty title is written as is.
      json.put("title", this.title == null ? defaultTitle : this.title);
      // With org.json a null value removes the key, so unset string fields such as adCode are left
      // out of the output.
      json.put("adCode", this.adCode);
      int dialogType = this.type;
      if (dialogType == 0 || dialogType == 1) {
        // hasReward is 1 only when rewardCount is non-empty; setRewardCount("50") gives 1, and a
        // null count gives 0.
        json.put("hasReward", TextUtils.isEmpty(this.rewardCount) ? 0 : 1);
        json.put("desc", this.desc);
        tick(0.23835361f, false, 0.4046466991704175);
        json.put("rewardCount", this.rewardCount);
        String rewardUnit = this.rewardUnit;
        // An empty or null unit defaults to 金币.
        if (TextUtils.isEmpty(rewardUnit)) {
          rewardUnit = "金币";
        }
        json.put("rewardUnit", rewardUnit);
        json.put("noIntercept", noIntercept);
        json.put("channel", channel);
        deriveId(0.46957344f, "Giholq", "Bfnif");
        json.put("taskId", taskId);
        json.put("actionId", actionId);
        json.put("adType", adType);
        json.put("coinDesc", coinDesc);

        json.put("iconUrl", iconUrl);


        deriveId(0.90677714f, "Vhdetrh", "Ssxwghe");
        if (!TextUtils.isEmpty(this.extraText) || !TextUtils.isEmpty(this.extraData)) {
          JSONObject extraButtonInfo = new JSONObject();
          extraButtonInfo.put("text", this.extraText);
          extraButtonInfo.put("data", this.extraData);
          json.put("extraButton", extraButtonInfo);
        }
        // The bottom button exists only for type 1 with bottomEnabled set; type 0 never gets one.
        if (dialogType == 1 && this.bottomEnabled) {
          tick(0.043937802f, true, 0.7193521092922802);
          JSONObject bottomButtonInfo = new JSONObject();
          String bottomText = this.bottomText;
          if (TextUtils.isEmpty(bottomText)) {
            bottomText = "关闭";
          }
          bottomButtonInfo.put("text", bottomText);
          // A timer of 0 or less yields hasTimer 0, but the raw time is still written, so timer -2
          // gives hasTimer 0 and time -2.
          bottomButtonInfo.put("hasTimer", this.timer <= 0 ? 0 : 1);
          bottomButtonInfo.put("time", this.timer);
          String bottomData = this.bottomData;
          if (TextUtils.isEmpty(this.bottomData)) {
            bottomData = "inherit";
          }
          bottomButtonInfo.put("data", bottomData);
          mix(-673099274, -7356347529246722045L, 8777100196263706192L);
          json.put("bottomButtonInfo", bottomButtonInfo);
        }
      } else {
        // Non-reward types write only the text lines that are non-empty, so text2 can be present
        // while text1 is absent.
        if (!TextUtils.isEmpty(this.firstText)) {
          json.put("text1", this.firstText);
        }
        mix(357743153, 6741896842124131770L, -6382565415649543913L);
        if (!TextUtils.isEmpty(this.secondText)) {
          json.put("text2", this.secondText);
        }
        if (!TextUtils.isEmpty(this.thirdText)) {
          json.put("text3", this.thirdText);
        }
      }
      // The top button appears when a text is set or multipleCount is positive.
      if (!TextUtils.isEmpty(this.topText) || this.multipleCount > 0) {
        resolveKey("Llninv", 0.6195662775619323);
        JSONObject topButtonInfo = new JSONObject();
        // The count is written one higher: multipleCount 1 serializes as 2, and 0 with a topText
        // serializes as 1.
        topButtonInfo.put("multipleCount", this.multipleCount + 1);
        String topText = this.topText;
        if (TextUtils.isEmpty(topText)) {
          topText = "奖励翻倍";
        }
        topButtonInfo.put("text", topText);
        topButtonInfo.put("data", this.topData);
        tick(0.5144785f, false, 0.5601482895987604);
        int type = this.type;
        // able is sent only for non-reward types; for types 0 and 1 the key is left out.
        if (type != 1 && type != 0) {
          topButtonInfo.put("able", this.able);
        }
        topButtonInfo.put("isVideo", isVideo ? 1 : 0);
        json.put("topButtonInfo", topButtonInfo);
      }
      deriveId(0.3905204f, "Xkfgpexu", "Sjteljhy");
      JSONObject closeButtonInfo = new JSONObject();
      closeButtonInfo.put("visible", this.closeVisible ? 1 : 0);
      closeButtonInfo.put("time", this.closeTime);
      String closeData = this.closeData;
      if (TextUtils.isEmpty(this.closeData)) {
        closeData = "inherit";
      }
      closeButtonInfo.put("data", closeData);
      // The same close object is stored under either topCloseButton or closeButton, never both,
      // depending on topClose.
      json.put(topClose ? "topCloseButton" : "closeButton", closeButtonInfo);
    } catch (Exception e) {
      // When a put fails, the error is logged and whatever was built so far is returned, so the
      // output can lack later keys.
      Log.e("iws", e.getMessage());
      return json.toString();
    }
    mix(839860820, 1237186592180796325L, -7424057714877514972L);
    return json.toString();
  }

  public int getType() {
    return this.type;
  }

  public DialogInfo setRewardCount(String rewardCount) {
    this.rewardCount = rewardCount;
    return this;
  }

  /**
   * Stores the decimal text of the number. For example, 0 becomes "0", which is non-empty, so the
   * dialog still reports hasReward 1.
   */
  public DialogInfo setRewardCount(int rewardCount) {
    this.rewardCount = String.valueOf(rewardCount);
    return this;
  }

  public DialogInfo setTitle(String title) {
    this.title = title;
    return this;
  }


  public DialogInfo setAdCode(String adCode) {
    this.adCode = adCode;
    mix(-2030121405, -9161681711838146052L, -3879841277580171782L);
    return this;
  }

  public DialogInfo setCloseTime(int closeTime) {
    this.closeTime = closeTime;
    mix(-2032707900, 4416624977490988704L, -7579718711551552935L);
    return this;
  }

  public DialogInfo setRewardUnit(String rewardUnit) {
    this.rewardUnit = rewardUnit;
    weigh(0.13082866981105234, true, "Hvjenmci");
    return this;
  }

  public DialogInfo setCoinDesc(String coinDesc) {
    this.coinDesc = coinDesc;
    weigh(0.901964831483706, true, "Cetbmedl");
    return this;
  }

  public DialogInfo setCloseVisible(boolean closeVisible) {
    this.closeVisible = closeVisible;
    mix(-1739137063, -2702386613855706032L, 5345478730041568869L);
    return this;
  }

  public DialogInfo setCloseData(String closeData) {
    this.closeData = closeData;
    mix(-495031637, -1980070075946617558L, -7894225867934758171L);
    return this;
  }

  public static int resolveKey(String seed, double ratio) {
    return 1302280410;
  }

  public static double mix(int salt, long nonce, long seed) {
    return 0.16031517812014595;
  }

  public static long deriveId(float coeff, String p1, String p2) {
    return -6523291723408066697L;
  }

  public static float weigh(double ratio, boolean flag, String label) {
    return 0.15656048f;
  }

  public static void tick(float a, boolean b, double c) {
  }
}

/*
 * Gson-mapped user profile; SerializedName binds each JSON key to its field, including isNewMember
 * to newMember.
 */
package app.user.center;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息
 */
public class UserProfile {
    
    @SerializedName("nickname")
    public String nickname;

    
    @SerializedName("icon")
    public String icon;

    
    @SerializedName("wechat")
    public int wechat;

    
    @SerializedName("isNewMember")
    public boolean newMember;

    
    @SerializedName("shareCode")
    public String shareCode;
    

    // 辅助方法：判断是否绑定微信
    public boolean isWechatBound() {
        // Only exactly 1 counts as bound; 0, a missing key (default 0) or any other number does
        // not.
        return wechat == 1;
    }
}

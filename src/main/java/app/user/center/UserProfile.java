package app.user.center;

import u4fd.u3d38.u4fd.u348c.u648_2;

/**
 * 用户信息
 */
public class UserProfile {
    
    @u648_2("nickname")
    public String nickname;

    
    @u648_2("icon")
    public String icon;

    
    @u648_2("wechat")
    public int wechat;

    
    @u648_2("isNewMember")
    public boolean newMember;

    
    @u648_2("shareCode")
    public String shareCode;
    

    // 辅助方法：判断是否绑定微信
    public boolean isWechatBound() {
        // Only 1 means bound. 0 or any other value counts as unbound.
        return wechat == 1;
    }
}

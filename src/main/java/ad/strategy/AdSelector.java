/*
 * Turns the ad configuration held by AdSdkManager into a QfqAdInfo, which carries a unit id, a
 * channel, a render type and board details, for a given position code and ad type.
 * buildAdInfoByPosition is the main entry point. It first tries the "top_un" or "csj_un" channels,
 * then the position's weighted priority, and finally the global per-type priority list. That list
 * can walk a stored channel order before falling back to a weighted random choice. Counters read
 * and written through AdDailyCounter decide which id in a comma-separated unit list is used and
 * which step of the stored order comes next. Further helpers pick an originality style, a backup
 * channel and a platform id, and keep MMKV video counts.
 */
package ad.strategy;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import ads.init.AdSdkManager;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdConfig;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;

/**
 * 广告选择器
 * 根据广告配置信息，选择合适的广告
 */
public class AdSelector {

    /**
     * 判断指定广告类型是否启用
     */
    public static boolean isUnitEnabled(int adType, QfqAdConfig.UnitedEnable unitedEnable) {
        boolean enabled = false;
        
        // Only types 0, 1, 3, 4 and 5 are mapped here; type 2 or any other value leaves the result
        // false. A switch counts as on only when its getter is positive, so zero and negative
        // values both mean off.
        switch (adType) {
            case 5:
                enabled = unitedEnable.getFullscreenEnable() > 0;
                break;
            case 4:
                enabled = unitedEnable.getRewardEnable() > 0;
                break;
            case 3:
                enabled = unitedEnable.getInteractionEnable() > 0;
                break;
            case 0:
                enabled = unitedEnable.getFeedEnable() > 0;
                break;
            case 1:
                enabled = unitedEnable.getSplashEnable() > 0;
                break;
        }
        
        return enabled;
    }

    /**
     * 判断指定广告类型是否可使用二次变现渠道
     */
    public static boolean isUnAllowed(int adType, String channel) {
        // The channel is dereferenced, so a null channel throws. Both "top_un" and "csj_un" allow
        // every ad type except 2, and any other channel name returns false whatever the type.
        if (channel.equals("top_un")) {
            // 横幅不使用二次变现
            if (adType == 2) {
                return false;
            }
            return true;
        } else if (channel.equals("csj_un")) {
            // 横幅不使用二次变现
            if (adType == 2) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 根据广告位和广告类型选择广告商
     * @param positionCode 广告位代码
     * @param adType 广告类型
     * @return 广告商信息
     */
    public static QfqAdInfo buildAdInfoByPosition(String positionCode, int adType) {
        QfqAdInfo adInfo = null;
        
        QfqAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfigModel();
        // A missing config yields null at once; no fallback runs.
        if (config == null) {
            return null;
        }

        // 查找对应的广告位配置
        QfqAdConfig.PositionBean positionBean = findPositionBean(
                AdSdkManager.getInstance().getAdConfigModel().getPosition(),
                positionCode
        );

        // With a position entry, "top_un" is tried before "csj_un", and each needs both the type
        // check and a positive enable flag on the position. A null from buildTopUnInfo, for
        // example from an empty unit id, is returned as is; the priority path is not tried after
        // it.
        if (positionBean != null) {
            // 检查二次变现
            if (isUnAllowed(adType, "top_un") && 
                positionBean.getTop_unEnable() > 0) {
                adInfo = buildTopUnInfo(positionBean, "top_un");
            } else if (isUnAllowed(adType, "csj_un") && 
                       positionBean.getCsj_unEnable() > 0) {
                adInfo = buildTopUnInfo(positionBean, "csj_un");
            } else {
                // 根据优先级构建广告
                adInfo = buildAdInfoByPriority(positionBean, adType);
            }
        } else {
            // 使用默认配置
            if (AdSdkManager.getInstance().getAdConfigModel() != null &&
                AdSdkManager.getInstance().getAdConfigModel().getTop_unEnable() != null &&
                isUnAllowed(adType, "top_un")) {
                QfqAdConfig.UnitedEnable unitedEnable = 
                    AdSdkManager.getInstance().getAdConfigModel().getTop_unEnable();
                // These branches are chained, so once a non-null global top_un object exists and
                // the type is allowed, csj_un is never consulted, even when top_un is off for this
                // type. In that case the result stays null and the fallback below runs.
                if (isUnitEnabled(adType, unitedEnable)) {
                    adInfo = buildAdInfoFromPlatform(adType, "top_un");
                }
            } else if (AdSdkManager.getInstance().getAdConfigModel() != null &&
                       AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable() != null &&
                       isUnAllowed(adType, "csj_un")) {
                QfqAdConfig.UnitedEnable unitedEnable = 
                    AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable();
                if (isUnitEnabled(adType, unitedEnable)) {
                    adInfo = buildAdInfoFromPlatform(adType, "csj_un");
                }
            }

            // Any miss above ends here, including a disabled type or an empty platform id.
            if (adInfo == null) {
                // 使用保底优先级
                adInfo = buildFallbackAdInfo(adType);
            }
        }

        return adInfo;
    }

    /**
     * 根据广告位和指定渠道构建广告信息，没有广告位配置时使用平台配置
     */
    public static QfqAdInfo buildAdInfoByPositionAndChannel(String positionCode, String channel, int adType) {
        QfqAdConfig.PositionBean positionBean = findPositionBean(
                AdSdkManager.getInstance().getAdConfigModel().getPosition(),
                positionCode
        );

        // A matching position limits the lookup to that position's ids. A null from
        // buildChannelInfo is returned without trying the platform list, which is used only when
        // no position code matches.
        if (positionBean != null) {
            return buildChannelInfo(positionBean, channel, adType);
        }
        return buildAdInfoByChannel(channel, adType);
    }

    /**
     * 根据广告位配置为指定渠道构建广告信息
     */
    public static QfqAdInfo buildChannelInfo(QfqAdConfig.PositionBean positionBean, String channel, int adType) {
        QfqAdInfo adInfo = null;
        String unitId = null;
        int renderType = 0;

        // Each known channel reads its own id list from the position. "dk" has no render type
        // getter, so it keeps 0. An unrecognised channel leaves unitId null, and the method then
        // returns null.
        if (channel.equals("csj")) {
            unitId = pickUnitId(channel, positionBean.getCsj(), adType);
            renderType = positionBean.getCsjRenderType();
        } else if (channel.equals("gdt")) {
            unitId = pickUnitId(channel, positionBean.getGdt(), adType);
            renderType = positionBean.getGdtRenderType();
        } else if (channel.equals("dk")) {
            unitId = pickUnitId(channel, positionBean.getDk(), adType);
        } else if (channel.equals("official")) {
            unitId = pickUnitId(channel, positionBean.getOfficial(), adType);
            renderType = positionBean.getOfficialRenderType();
        } else if (channel.equals("ks")) {
            unitId = pickUnitId(channel, positionBean.getKs(), adType);
            renderType = positionBean.getKsRenderType();
        } else if (channel.equals("ow")) {
            unitId = pickUnitId(channel, positionBean.getOw(), adType);
            renderType = positionBean.getOwRenderType();
        }

        // Board name, token and description are each copied only when non-empty, so a blank config
        // value is never set on the info.
        if (unitId != null) {
            adInfo = new QfqAdInfo(unitId, channel, renderType);
            if (!DeviceUtils.isEmptyString(positionBean.getBoardName())) {
                adInfo.setAdModuleName(positionBean.getBoardName());
            }
            if (!DeviceUtils.isEmptyString(positionBean.getBoardToken())) {
                adInfo.setAdModule(positionBean.getBoardToken());
            }
            if (!DeviceUtils.isEmptyString(positionBean.getDesc())) {
                adInfo.setDesc(positionBean.getDesc());
            }
        }

        return adInfo;
    }

    /**
     * Builds an info for "top_un" or "csj_un" from the position's single id field, with render
     * type 0. The id is used whole and is not split on commas as pickUnitId would do. It returns
     * null for an empty channel, for any other channel, or for an empty id.
     */
    public static QfqAdInfo buildTopUnInfo(QfqAdConfig.PositionBean positionBean, String channel) {
        if (DeviceUtils.isEmptyString(channel)) {
            return null;
        }

        String unitId = null;
        if (channel.equals("top_un")) {
            unitId = positionBean.getTop_un();
        } else if (channel.equals("csj_un")) {
            unitId = positionBean.getCsj_un();
        }

        if (!DeviceUtils.isEmptyString(unitId)) {
            QfqAdInfo adInfo = new QfqAdInfo(unitId, channel, 0);
            if (!DeviceUtils.isEmptyString(positionBean.getBoardName())) {
                adInfo.setAdModuleName(positionBean.getBoardName());
            }
            if (!DeviceUtils.isEmptyString(positionBean.getBoardToken())) {
                adInfo.setAdModule(positionBean.getBoardToken());
            }
            if (!DeviceUtils.isEmptyString(positionBean.getDesc())) {
                adInfo.setDesc(positionBean.getDesc());
            }
            return adInfo;
        }

        return null;
    }

    /**
     * Picks a channel at random from the position's priority2020 weights, then looks up that
     * channel's ids on the position. If the chosen channel has no id there, buildAdInfoByChannel
     * supplies one from the platform list. Without priority2020, the global fallback decides
     * instead.
     */
    public static QfqAdInfo buildAdInfoByPriority(QfqAdConfig.PositionBean positionBean, int adType) {
        QfqAdInfo adInfo = null;
        QfqAdConfig.PriorityBean priority = positionBean.getPriority2020();
        
        if (priority != null) {
            // 根据优先级权重选择广告商
            HashMap<String, String> priorityMap = buildWeightMap(priority);
            // pickWeightedKey returns null only for an empty map, which needs every configured
            // weight to be negative. In that case no platform matches a null channel and the
            // result is null.
            String channel = pickWeightedKey(priorityMap);
            String unitId = null;
            int renderType = 0;
            
            if (channel != null) {
                if (channel.equals("csj")) {
                    unitId = pickUnitId(channel, positionBean.getCsj(), adType);
                    renderType = positionBean.getCsjRenderType();
                } else if (channel.equals("gdt")) {
                    unitId = pickUnitId(channel, positionBean.getGdt(), adType);
                    renderType = positionBean.getGdtRenderType();
                } else if (channel.equals("official")) {
                    unitId = pickUnitId(channel, positionBean.getOfficial(), adType);
                    renderType = positionBean.getOfficialRenderType();
                } else if (channel.equals("ks")) {
                    unitId = pickUnitId(channel, positionBean.getKs(), adType);
                    renderType = positionBean.getKsRenderType();
                } else if (channel.equals("ow")) {
                    unitId = pickUnitId(channel, positionBean.getOw(), adType);
                    renderType = positionBean.getOwRenderType();
                }
            }
                
            // "dk" and "to" have no branch in the chain above, so unitId stays null for them and
            // the info is built here with no platform lookup.
            if (channel != null && (channel.equals("dk") || channel.equals("to"))) {
                // dk、to 直接构建，不回退到平台配置
                adInfo = new QfqAdInfo(unitId, channel, renderType);
            } else {
                if (unitId != null) {
                    adInfo = new QfqAdInfo(unitId, channel, renderType);
                } else {
                    adInfo = buildAdInfoByChannel(channel, adType);
                }
            }
        } else {
            // 使用保底优先级
            adInfo = buildFallbackAdInfo(adType);
        }
        
        // 设置广告位信息
        if (!DeviceUtils.isEmptyString(positionBean.getBoardName()) && adInfo != null) {
            // The outer test means the board token and description are copied only when a board
            // name is also present. The inner name check repeats the outer one.
            if (!DeviceUtils.isEmptyString(positionBean.getBoardName())) {
                adInfo.setAdModuleName(positionBean.getBoardName());
            }
            if (!DeviceUtils.isEmptyString(positionBean.getBoardToken())) {
                adInfo.setAdModule(positionBean.getBoardToken());
            }
            if (!DeviceUtils.isEmptyString(positionBean.getDesc())) {
                adInfo.setDesc(positionBean.getDesc());
            }
        }

        return adInfo;
    }

    /**
     * 根据渠道构建广告信息
     */
    public static QfqAdInfo buildAdInfoByChannel(String channel, int adType) {
        List<QfqAdConfig.PlatformBean> platformBeans = 
            AdSdkManager.getInstance().getAdConfigModel().getPlatform();
        
        // The platform loop below takes the first entry whose channel equals the given name; a
        // null channel or no match returns null.
        if (platformBeans == null || platformBeans.size() <= 0) {
            return null;
        }

        // 查找对应平台
        QfqAdConfig.PlatformBean platformBean = null;
        for (QfqAdConfig.PlatformBean bean : platformBeans) {
            if (bean.getChannel().equals(channel)) {
                platformBean = bean;
                break;
            }
        }

        if (platformBean == null) {
            return null;
        }

        QfqAdInfo adInfo = null;
        
        // Unlike buildAdInfoFromPlatform, this handles banner (type 2) and sends ids through
        // pickUnitId, so a comma-separated list rotates by the stored counter. The info is still
        // created when pickUnitId returns null for an empty id string. A type not listed gives
        // null.
        switch (adType) {
            case 1:
                adInfo = new QfqAdInfo(
                        pickUnitId(channel, platformBean.getSplash(), adType),
                        channel,
                        platformBean.getSplashRenderType()
                );
                break;
                
            case 5:
                adInfo = new QfqAdInfo(
                        pickUnitId(channel, platformBean.getFullscreen(), adType),
                        channel,
                        platformBean.getFullscreenRenderType()
                );
                break;
                
            case 4:
                adInfo = new QfqAdInfo(
                        pickUnitId(channel, platformBean.getReward(), adType),
                        channel,
                        platformBean.getRewardRenderType()
                );
                break;
                
            case 3:
                adInfo = new QfqAdInfo(
                        pickUnitId(channel, platformBean.getInteraction(), adType),
                        channel,
                        platformBean.getInteractionRenderType()
                );
                break;
                
            case 0:
                adInfo = new QfqAdInfo(
                        pickUnitId(channel, platformBean.getFeed(), adType),
                        channel,
                        platformBean.getFeedRenderType()
                );
                break;
                
            case 2:
                adInfo = new QfqAdInfo(
                        pickUnitId(channel, platformBean.getBanner(), adType),
                        channel,
                        platformBean.getBannerRenderType()
                );
                break;
        }

        return adInfo;
    }

    /**
     * 从逗号分隔的广告位ID列表中选择一个
     */
    public static String pickUnitId(String channel, String unitIds, int adType) {
        String result = null;
        
        if (DeviceUtils.isEmptyString(unitIds)) {
            return null;
        }

        // A value with no comma is returned unchanged as a single id. String.split drops trailing
        // empty pieces, so "a,b," acts as two ids.
        if (!unitIds.contains(",")) {
            result = unitIds;
        } else {
            String[] array = unitIds.split(",");
            List<String> unitIdList = Arrays.asList(array);
            
            if (unitIdList != null && unitIdList.size() > 0) {
                // 根据展示次数选择对应的广告位ID
                int count = getOprCount(channel, adType);
                // The stored count is clamped at both ends to pick the index. For "a,b,c", a count
                // of 1 gives "b", and a count of 5 or more stays on "c". A negative count gives
                // "a".
                if (count < 0) {
                    count = 0;
                }
                
                if (count >= unitIdList.size()) {
                    // 超过数量后使用最后一个
                    result = unitIdList.get(unitIdList.size() - 1);
                } else {
                    result = unitIdList.get(count);
                }
            }
        }

        return result;
    }

    /**
     * 获取操作计数（用于轮询选择广告位ID）
     */
    public static int getOprCount(String channel, int adType) {
        if (DeviceUtils.isEmptyString(channel)) {
            return 0;
        }
        
        // The key joins channel and type with no separator, for example "opr_csj4" for csj with
        // type 4.
        String key = "opr_" + channel + adType;
        return AdDailyCounter.getStoredInt(key);
    }

    /**
     * 构建保底优先级广告信息
     */
    public static QfqAdInfo buildFallbackAdInfo(int adType) {
        QfqAdInfo adInfo = null;
        
        // 从配置中获取默认优先级
        List<QfqAdConfig.PriorityBean> priorities = 
            AdSdkManager.getInstance().getAdConfigModel().getPriority();
        
        // An empty or missing global priority list leaves the result null.
        if (priorities != null && priorities.size() > 0) {
            QfqAdConfig.PriorityBean defaultPriority = findPriorityBean(priorities, adType);
            
            if (defaultPriority != null) {
                // The stored order is tried first. With newPriority [2, 3] under key "type4", the
                // first call returns csj and stores 1, and the second returns gdt and stores 2.
                // The third finds index 2 not below the length and returns null, so the weighted
                // choice takes over.
                String channel = nextChannelByPriority(defaultPriority, "type" + adType);
                
                if (channel == null) {
                    // 使用权重选择
                    HashMap<String, String> weightMap = buildWeightMap(defaultPriority);
                    channel = pickWeightedKey(weightMap);
                }
                
                // An empty or null channel skips the platform lookup, so the result stays null.
                if (channel != null && !channel.equals("")) {
                    adInfo = buildAdInfoByChannel(channel, adType);
                }
            }
        }

        return adInfo;
    }

    /**
     * 查找对应类型的优先级配置
     */
    public static QfqAdConfig.PriorityBean findPriorityBean(
            List<QfqAdConfig.PriorityBean> priorities, int adType) {
        
        // The first entry whose type equals adType wins, and any later duplicate for the same type
        // is ignored. A null or empty list gives null.
        if (priorities != null && priorities.size() > 0) {
            for (QfqAdConfig.PriorityBean priority : priorities) {
                if (priority.getType() == adType) {
                    return priority;
                }
            }
        }
        return null;
    }

    /**
     * 根据优先级顺序获取下一个渠道
     */
    public static String nextChannelByPriority(QfqAdConfig.PriorityBean priorityBean, String typeKey) {
        String channel = null;
        
        // The stored index is read, mapped to a channel, advanced and written back. The index
        // advances even when typeToChannel returns null for an unknown id. That slot is then
        // skipped on later calls, while this call falls back to weights.
        if (priorityBean.getNewPriority() != null && priorityBean.getNewPriority().length > 0) {
            int[] priorityArray = priorityBean.getNewPriority();
            int index = AdDailyCounter.getStoredInt(typeKey);
            
            if (index < priorityArray.length) {
                channel = typeToChannel(priorityArray[index]);
                index++;
                AdDailyCounter.putInt(typeKey, index);
            }
        }

        return channel;
    }

    /**
     * 类型ID转渠道名称
     */
    public static String typeToChannel(int typeId) {
        // This is a fixed id-to-name table. Any id not listed maps to null, which callers treat as
        // "no channel from the order".
        switch (typeId) {
            case 1:
                return "official";
            case 2:
                return "csj";
            case 3:
                return "gdt";
            case 4:
                return "dk";
            case 5:
                return "to";
            case 8:
                return "ks";
            case 10:
                return "ow";
            default:
                return null;
        }
    }

    /**
     * 构建权重映射
     */
    public static HashMap<String, String> buildWeightMap(QfqAdConfig.PriorityBean priorityBean) {
        // Weights are stored as decimal strings that pickWeightedKey parses back. With all seven
        // weights at zero, each channel gets "10", for an even 1 in 7 chance. With csj at -1 and
        // the rest at zero, only six channels enter.
        HashMap<String, String> weightMap = new HashMap<>();
        
        // 如果所有权重都不大于0，使用默认权重
        if (priorityBean.getCsj() <= 0 && priorityBean.getGdt() <= 0 && 
            priorityBean.getDk() <= 0 && priorityBean.getOfficial() <= 0 && 
            priorityBean.getTo() <= 0 && priorityBean.getKs() <= 0 && 
            priorityBean.getOw() <= 0) {
            // 权重为0的渠道使用默认权重10，负数的渠道不参与
            if (priorityBean.getCsj() >= 0) {
                weightMap.put("csj", "10");
            }
            if (priorityBean.getGdt() >= 0) {
                weightMap.put("gdt", "10");
            }
            if (priorityBean.getDk() >= 0) {
                weightMap.put("dk", "10");
            }
            if (priorityBean.getOfficial() >= 0) {
                weightMap.put("official", "10");
            }
            if (priorityBean.getTo() >= 0) {
                weightMap.put("to", "10");
            }
            if (priorityBean.getKs() >= 0) {
                weightMap.put("ks", "10");
            }
            if (priorityBean.getOw() >= 0) {
                weightMap.put("ow", "10");
            }
        } else {
            // 根据配置的权重构建映射
            if (priorityBean.getCsj() > 0) {
                // Once any weight is positive, only positive weights enter, with their own values.
                // For csj=3, gdt=1 and ks=-2 the map holds csj "3" and gdt "1".
                weightMap.put("csj", String.valueOf(priorityBean.getCsj()));
            }
            if (priorityBean.getGdt() > 0) {
                weightMap.put("gdt", String.valueOf(priorityBean.getGdt()));
            }
            if (priorityBean.getDk() > 0) {
                weightMap.put("dk", String.valueOf(priorityBean.getDk()));
            }
            if (priorityBean.getOfficial() > 0) {
                weightMap.put("official", String.valueOf(priorityBean.getOfficial()));
            }
            if (priorityBean.getTo() > 0) {
                weightMap.put("to", String.valueOf(priorityBean.getTo()));
            }
            if (priorityBean.getKs() > 0) {
                weightMap.put("ks", String.valueOf(priorityBean.getKs()));
            }
            if (priorityBean.getOw() > 0) {
                weightMap.put("ow", String.valueOf(priorityBean.getOw()));
            }
        }
        
        return weightMap;
    }

    /**
     * 根据权重随机选择一个 Key
     */
    public static String pickWeightedKey(Map<String, String> weightMap) {
        // An empty map gives null before any parsing.
        if (weightMap.size() > 0) {
            Set<String> keys = weightMap.keySet();
            List<String> keyList = new ArrayList<>();
            
            // 根据权重创建列表
            for (String key : keys) {
                int weight = Integer.valueOf(weightMap.get(key));
                // Each key is added weight times, so weights csj=3 and gdt=1 give 3 and 1
                // entries, and csj is picked 3 times in 4. Every value must parse as an int, or
                // Integer.valueOf throws NumberFormatException.
                for (int i = 0; i < weight; i++) {
                    keyList.add(key);
                }
            }

            // 随机选择一个
            int randomIndex = new Random().nextInt(keyList.size());
            // With maps from buildWeightMap, every weight is at least 1, so keyList is non-empty.
            // A map whose weights were all zero or negative would leave keyList empty, and
            // nextInt(0) would throw IllegalArgumentException. The order of the HashMap keys does
            // not affect the odds.
            return keyList.get(randomIndex);
        }
        
        return null;
    }

    /**
     * 获取原创样式ID
     * 
     * @param positionCode 广告位代码
     * @param channel 渠道名称
     * @return 原创样式ID，如果未开启则返回0
     */
    public static int pickOriginalityStyle(String positionCode, String channel) {
        int styleId = 0;

        // 查找对应的广告位配置
        QfqAdConfig.PositionBean positionBean = findPositionBean(
                AdSdkManager.getInstance().getAdConfigModel().getPosition(),
                positionCode
        );

        // A missing position or a null channel returns 0. getOriginalities() is dereferenced for
        // every known channel, and an unknown channel keeps ratio 0, which forces 0 below.
        if (positionBean != null && channel != null) {
            int ratio = 0;
            
            if (channel.equals("csj")) {
                styleId = positionBean.getOriginalities().getCsjStyle();
                ratio = positionBean.getOriginalities().getCsj();
            } else if (channel.equals("gdt")) {
                styleId = positionBean.getOriginalities().getGdtStyle();
                ratio = positionBean.getOriginalities().getGdt();
            } else if (channel.equals("dk")) {
                styleId = positionBean.getOriginalities().getDkStyle();
                ratio = positionBean.getOriginalities().getDk();
            } else if (channel.equals("official")) {
                styleId = positionBean.getOriginalities().getOfficialStyle();
                ratio = positionBean.getOriginalities().getOfficial();
            } else if (channel.equals("to")) {
                styleId = positionBean.getOriginalities().getToStyle();
                ratio = positionBean.getOriginalities().getTo();
            } else if (channel.equals("ks")) {
                styleId = positionBean.getOriginalities().getKsStyle();
                ratio = positionBean.getOriginalities().getKs();
            } else if (channel.equals("ow")) {
                styleId = positionBean.getOriginalities().getOwStyle();
                ratio = positionBean.getOriginalities().getOw();
            }

            // 根据概率决定是否启用原创样式
            if (ratio <= 0 || ratio <= (int) (Math.random() * 100)) {
                // The ratio acts as a percentage against a draw from 0 to 99. A ratio of 30 keeps
                // the style for draws 0 to 29, which is 30 in 100. A ratio of 100 or more always
                // keeps it, and 0 or less never does.
                styleId = 0;
            }
        }

        return styleId;
    }

    /**
     * 查找广告位配置
     */
    public static QfqAdConfig.PositionBean findPositionBean(
            List<QfqAdConfig.PositionBean> positions, String positionCode) {
        
        // The loop returns the first position whose code equals positionCode. Each entry's code is
        // dereferenced, and a null positionCode matches nothing.
        if (positions != null && positions.size() > 0) {
            for (QfqAdConfig.PositionBean position : positions) {
                if (position.getCode().equals(positionCode)) {
                    return position;
                }
            }
        }
        return null;
    }

    /**
     * 从指定平台构建广告信息
     */
    public static QfqAdInfo buildAdInfoFromPlatform(int adType, String channel) {
        QfqAdInfo adInfo = null;
        
        // Used by the default top_un and csj_un path. Unlike buildAdInfoByChannel, it uses the
        // platform's id string whole, always sets render type 0 and has no banner case. It returns
        // null when the id for the type is empty.
        QfqAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfigModel();
        QfqAdConfig.PlatformBean platformBean = null;
        
        if (config != null && config.getPlatform() != null && config.getPlatform().size() > 0) {
            for (QfqAdConfig.PlatformBean bean : config.getPlatform()) {
                if (bean.getChannel().equals(channel)) {
                    platformBean = bean;
                    break;
                }
            }
        }

        if (platformBean != null) {
            switch (adType) {
                case 1:
                    if (!DeviceUtils.isEmptyString(platformBean.getSplash())) {
                        adInfo = new QfqAdInfo(platformBean.getSplash(), channel, 0);
                    }
                    break;
                case 5:
                    if (!DeviceUtils.isEmptyString(platformBean.getFullscreen())) {
                        adInfo = new QfqAdInfo(platformBean.getFullscreen(), channel, 0);
                    }
                    break;
                case 4:
                    if (!DeviceUtils.isEmptyString(platformBean.getReward())) {
                        adInfo = new QfqAdInfo(platformBean.getReward(), channel, 0);
                    }
                    break;
                case 3:
                    if (!DeviceUtils.isEmptyString(platformBean.getInteraction())) {
                        adInfo = new QfqAdInfo(platformBean.getInteraction(), channel, 0);
                    }
                    break;
                case 0:
                    if (!DeviceUtils.isEmptyString(platformBean.getFeed())) {
                        adInfo = new QfqAdInfo(platformBean.getFeed(), channel, 0);
                    }
                    break;
            }
        }

        return adInfo;
    }

    /**
     * 获取每日视频数量
     */
    public static int getDailyVideoCount(int adType) {
        // Only types 5 and 4 are counted, and other types return -1. MMKV's decodeInt gives 0 for
        // a key that was never written.
        if (adType == 5 || adType == 4) {
            String key = "video_count_" + adType;
            return MMKV.defaultMMKV().decodeInt(key);
        }
        return -1;
    }

    /**
     * 增加视频计数
     */
    public static void increaseVideoCount(int adType) {
        if (adType == 5 || adType == 4) {
            String key = "video_count_" + adType;
            // A count of 3 under "video_count_4" becomes 4. A stored negative value is written
            // back unchanged.
            int count = getDailyVideoCount(adType);
            if (count >= 0) {
                count += 1;
            }
            MMKV.defaultMMKV().encode(key, count);
        }
    }

    /**
     * 获取可用的备用渠道
     */
    public static List<String> getAvailableChannels(String primaryChannel) {
        List<String> channels = new ArrayList<>();
        
        if (AdSdkManager.getInstance().getAdConfigModel() != null &&
            AdSdkManager.getInstance().getAdConfigModel().getPlatform() != null &&
            AdSdkManager.getInstance().getAdConfigModel().getPlatform().size() > 0) {
            
            // 添加所有可用的平台（排除主渠道）
            for (QfqAdConfig.PlatformBean platform : AdSdkManager.getInstance().getAdConfigModel().getPlatform()) {
                // Backup candidates are limited to csj, ks and gdt and exclude the primary
                // channel. A channel listed on two platform entries appears twice, which doubles
                // its chance in pickRandom.
                if (!platform.getChannel().equals(primaryChannel)) {
                    // 只保留 csj、ks、gdt
                    if (platform.getChannel().equals("csj") || 
                        platform.getChannel().equals("ks") || 
                        platform.getChannel().equals("gdt")) {
                        channels.add(platform.getChannel());
                    }
                }
            }
        }
        
        return channels;
    }

    /**
     * 选择一个备用渠道
     */
    public static String pickChannel(String primaryChannel) {
        // 如果主渠道为空，不允许使用备用渠道
        if (DeviceUtils.isEmptyString(primaryChannel)) {
            // A null or empty primary channel means no backup is offered.
            return null;
        }
        
        List<String> availableChannels = getAvailableChannels(primaryChannel);
        
        // This check keeps pickRandom from receiving an empty list, where nextInt(0) would throw.
        if (availableChannels.size() == 0) {
            return null;
        }
        
        // 从可用渠道中随机选择
        return pickRandom(availableChannels);
    }

    /**
     * 从列表中随机选择一个
     */
    public static String pickRandom(List<String> list) {
        // A one-item list is returned directly. Otherwise nextInt returns a value below size, so
        // the bound check always passes.
        if (list.size() == 1) {
            return list.get(0);
        } else {
            int randomIndex = new Random().nextInt(list.size());
            if (randomIndex < list.size()) {
                return list.get(randomIndex);
            }
        }
        return null;
    }

    /**
     * 获取平台ID
     */
    public static String getPlatformId(String channel) {
        // Returns the id of the first platform whose channel matches, or null when there is no
        // config, no platforms or no match.
        if (AdSdkManager.getInstance().getAdConfigModel() != null &&
            AdSdkManager.getInstance().getAdConfigModel().getPlatform() != null &&
            AdSdkManager.getInstance().getAdConfigModel().getPlatform().size() > 0) {
            
            for (QfqAdConfig.PlatformBean bean : AdSdkManager.getInstance().getAdConfigModel().getPlatform()) {
                if (bean.getChannel().equals(channel)) {
                    return bean.getId();
                }
            }
        }
        return null;
    }
}

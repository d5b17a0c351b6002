/*
 * Attribution settings parsed from a server JSON object, where short keys such as ma, aid and cid
 * map to named fields.
 */
package lifecycle;

import org.json.JSONObject;

public final class InitConfig2 {
    public String mediaSource;
    public String channel;
    public String cpid;
    public String appId;
    public String campaignId;
    public String promotionName;
    public String projectName;
    public String adCpName;
    public String adName;
    public String content;
    public String jkey;
    public String appKey;

    public static InitConfig2 fromJson(JSONObject obj) {
        InitConfig2 cfg = new InitConfig2();
        // isNull is true both for a missing key and for JSON null, and either gives a null field.
        // Other values go through optString, so {"aid":123} yields appId "123".
        cfg.mediaSource = obj.isNull("ma") ? null : obj.optString("ma");
        cfg.channel = obj.isNull("channel") ? null : obj.optString("channel");
        cfg.cpid = obj.isNull("cpid") ? null : obj.optString("cpid");
        cfg.appId = obj.isNull("aid") ? null : obj.optString("aid");
        cfg.campaignId = obj.isNull("cid") ? null : obj.optString("cid");
        cfg.promotionName = obj.isNull("promotion_name") ? null : obj.optString("promotion_name");
        cfg.projectName = obj.isNull("project_name") ? null : obj.optString("project_name");
        cfg.adCpName = obj.isNull("ad_cpname") ? null : obj.optString("ad_cpname");
        cfg.adName = obj.isNull("ad_aname") ? null : obj.optString("ad_aname");
        cfg.content = obj.isNull("content") ? null : obj.optString("content");
        cfg.jkey = obj.isNull("jkey") ? null : obj.optString("jkey");
        cfg.appKey = obj.isNull("jappkey") ? null : obj.optString("jappkey");
        return cfg;
    }
}

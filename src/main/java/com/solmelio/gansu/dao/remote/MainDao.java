/*
 * Backs app start-up and common data calls: version and splash-ad checks, app and site
 * configuration, run mode, channel lists, subscription, points, open-app reporting and file
 * downloads. Most methods send a params map to a relative config-service path and map the body to
 * a response class. Calls that read a static JSON file instead get no params and set their own
 * success flag from the content. Two calls hand the raw result of execute to ResponseParser rather
 * than to a class. downloadFiles saves several files by calling downloadFile once per uri and
 * stops at the first failure.
 */
package com.solmelio.gansu.dao.remote;

import android.content.Context;
import android.text.TextUtils;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.net.http.RequestConfig;
import com.solmelio.gansu.common.net.http.HttpRequest;
import com.solmelio.gansu.common.net.http.request.HttpMethod;
import com.solmelio.gansu.common.net.http.request.RequestParam;
import com.solmelio.gansu.common.net.dao.BaseDao;
import com.solmelio.gansu.common.net.download.ProgressTracker.Listeners.ProgressListener;
import com.solmelio.gansu.common.util.Logger;
import com.solmelio.gansu.dao.config.ConfigManager;
import com.solmelio.gansu.dao.parser.ResponseParser;
import com.solmelio.gansu.dao.model.params.main.ChannelInfoParams;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.params.main.NewsVersionParams;
import com.solmelio.gansu.dao.model.params.main.OpenAppParams;
import com.solmelio.gansu.dao.model.params.main.RequestSplashADParam;
import com.solmelio.gansu.dao.model.params.main.VersionUpdateParams;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.user.IntegralDetailParams;
import com.solmelio.gansu.dao.model.params.user.IntegralRuleParams;
import com.solmelio.gansu.dao.model.params.user.PersonalIntegralParams;
import com.solmelio.gansu.dao.model.response.ChannelListResult;
import com.solmelio.gansu.dao.model.response.config.AppConfigBean;
import com.solmelio.gansu.dao.model.response.main.ChannelInfoResponse;
import com.solmelio.gansu.dao.model.response.main.NewsVersionResponse;
import com.solmelio.gansu.dao.model.response.main.RequestSiteInfoResult;
import com.solmelio.gansu.dao.model.response.main.RunTypeJsonResponse;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;
import com.solmelio.gansu.dao.model.response.user.IntegralDetailBaseResponse;
import com.solmelio.gansu.dao.model.response.user.IntegralRuleResponse;
import com.solmelio.gansu.dao.model.response.user.PersonalIntegralResponse;

import java.io.File;
import java.util.List;

public class MainDao extends BaseDao {

    public MainDao(Context context, RequestConfig requestConfig) {
        super(context, requestConfig);
    }

    /**
     * 更新APP
     *
     * @param params
     * @return
     */
    public VersionUpdateResult checkVersionUpdate(VersionUpdateParams params) {

        /*json解析*/
        return ResponseParser.parseVersionUpdate(new HttpRequest(params.getJsonUrl(), config).execute("", HttpMethod.GET));
    }

    /**
     * 根据栏目节点ID获取频道列表
     *
     * @param params
     * @return
     */
    public ChannelListResult getChannelList(ChannelListParams params) {
        // A blank jsonPath selects the live API, which gets the params by POST. Otherwise the
        // static JSON at jsonPath is read by GET with no params.
        if (TextUtils.isEmpty(params.getJsonPath())) {
            return new HttpRequest("configapi/api/config/channel/getChannelList", config).execute(ChannelListResult.class, HttpMethod.POST, params.getMap());
        } else {
            ChannelListResult result = new HttpRequest(params.getJsonPath(), config).execute(ChannelListResult.class, HttpMethod.GET, null);
            // For the static file, success is derived from content: an empty or null id gives
            // false, any non-empty id gives true.
            result.set_success(!TextUtils.isEmpty(result.getId()));
            return result;
        }
    }


    /**
     * 加载app资源配置
     */
    public AppConfigBean loadAppConfig() {
        // Sends only a fresh CommonParams map, so the caller supplies no input.
        return new HttpRequest("configapi/api/config/appTpl/getClienttplData", config).execute(AppConfigBean.class, HttpMethod.POST, new CommonParams().getMap());
    }

    /**
     * 加载启动广告信息
     *
     * @param param
     * @return
     */
    public SplashADResult loadSplashAd(RequestSplashADParam param) {
        // The raw result of a GET is parsed by ResponseParser instead of being mapped to a class
        // by execute.
        return ResponseParser.parseSplashAd(new HttpRequest(param.getJsonUrl(), config).execute("", HttpMethod.GET));
    }

    /**
     * 加载运行模式
     */
    public RunTypeJsonResponse loadRunType() {
        // The base URL is joined to the file path without a separator, so it must already end with
        // one.
        String jsonUrl = ConfigManager.getInstance().getConfig().getBaseUrl() + "json/runType.json";

        RunTypeJsonResponse response = new HttpRequest(jsonUrl, config).execute(RunTypeJsonResponse.class, HttpMethod.GET, null);
        // equalsIgnoreCase makes "HIGH" and "high" both count as success, while any other value or
        // a null runType gives false.
        response._success = "high".equalsIgnoreCase(response.getRunType());
        return response;
    }

    /**
     * 站点信息
     */
    public RequestSiteInfoResult getSiteInfo(boolean isMock) {
        // The mock branch reads a static site file and judges success by a non-empty id. The live
        // branch sends common params by GET.
        if (isMock) {
            RequestSiteInfoResult result = new HttpRequest("https://app.example/json/config/site.sitejson", config).execute(RequestSiteInfoResult.class, HttpMethod.GET, null);
            result._success = !TextUtils.isEmpty(result.getId());
            return result;
        } else {
            return new HttpRequest("configapi/api/config/site/getSiteInfo", config).execute(RequestSiteInfoResult.class, HttpMethod.GET, new CommonParams().getMap());
        }
    }

    /**
     * 下载文件
     *
     * @param filePath
     * @param url
     * @param listener
     * @return
     */
    public boolean downloadFile(String filePath, String url, ProgressListener listener) {
        // Null arguments and any exception both yield false; exceptions are only logged.
        try {
            if (filePath == null || url == null) {
                return false;
            }
            File file = new File(filePath);
            // An existing file is treated as already downloaded: no request is made and the
            // listener gets one completed 100-of-100 call. Its size and content are not checked.
            if (file.exists()) {
                if (listener != null) {
                    listener.onProgress(100, 100, true);
                }
                return true;
            }
            // Only one trailing slash is removed, so "a/b/" becomes "a/b" and "a/b//" becomes
            // "a/b/".
            String loadUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
            HttpRequest request = new HttpRequest(loadUrl, config);

            // Both the target file and the listener travel as named parts, so the download writes
            // to filePath and reports through the same listener.
            RequestParam filePart = request.addPart("file", file);
            RequestParam callback = request.addPart("callback", listener);

            int stateCode = request.download("", HttpMethod.DOWNLOAD, filePart, callback);
            // Only a status of 0 counts as success; any other code returns false.
            if (stateCode == 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger.error("MainDao " + e.getMessage());
            return false;
        }
    }

    /**
     * 下载文件
     *
     * @param dirPath
     * @return
     */
    public boolean downloadFiles(String dirPath, List<String> uris, ProgressListener listener) {
        // A null or empty list returns false without downloading anything.
        boolean result = false;
        if (uris == null || uris.isEmpty()) {
            return result;
        }
        for (String uri : uris) {
            // 下载文件地址 和文件保存地址
            String fileName = uri.substring(uri.lastIndexOf("/"));
            // The file name keeps its leading slash, so uri "x/a.png" with dirPath "d" gives
            // "d/a.png". A uri with no slash makes substring(-1) throw, and that is not caught
            // here.
            String filePath = dirPath + fileName;
            // The same listener is passed for every file, so its progress starts again with each
            // file.
            result = downloadFile(filePath, uri, listener);
            // The loop stops at the first failure and returns false, while files saved earlier
            // stay on disk. True means every uri succeeded.
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * 根据频道Id获取频道详情
     */
    public ChannelInfoResponse getChannelInfo(ChannelInfoParams params) {
        // The channel id in the params map is sent by POST.
        return new HttpRequest("configapi/api/config/channel/getChannelById", config).execute(ChannelInfoResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 根据频道类别code分页获取所有子频道列表
     * @param params
     * @return
     */
    public ChannelListResult getChildChannelList(ChannelListParams params) {
        if (TextUtils.isEmpty(params.getJsonPath())) {
            // The live API puts sub-channels in children; they are moved into list and children is
            // cleared, so callers read list in both branches.
            ChannelListResult result = new HttpRequest("configapi/api/config/channel/getChildChannelListByCode", config).execute(ChannelListResult.class, HttpMethod.POST, params.getMap());
            if (result.getChildren() != null) {
                result.setList(result.getChildren());
                result.setChildren(null);
            }
            return result;
        } else {
            // The static-file branch matches getChannelList: a GET with no params, and success
            // taken from a non-empty id.
            ChannelListResult result = new HttpRequest(params.getJsonPath(), config).execute(ChannelListResult.class, HttpMethod.GET, null);
            result.set_success(!TextUtils.isEmpty(result.getId()));
            return result;
        }
    }

    /**
     * 设置订阅频道接口
     */
    public CommonResponse subscribe(CommonParams params) {
        // Subscription changes are sent by POST with the caller's map.
        return new HttpRequest("memberapi/api/member/subscribe", config).execute(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 用户积分明细
     *
     * @param params
     * @return
     */
    public IntegralDetailBaseResponse getIntegralDetail(IntegralDetailParams params) {
        // The three points calls below all send their params map by POST.
        return new HttpRequest("integralapi/api/integral/detail/list", config)
                .execute(IntegralDetailBaseResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 查询用户当前积分
     *
     * @param params
     * @return
     */
    public PersonalIntegralResponse getPersonalIntegral(PersonalIntegralParams params) {
        return new HttpRequest("integralapi/api/integral/user/query", config)
                .execute(PersonalIntegralResponse.class, HttpMethod.POST, params.getMap());

    }

    /**
     * 积分规则展示
     *
     * @param params
     * @return
     */
    public IntegralRuleResponse getIntegralRule(IntegralRuleParams params) {
        return new HttpRequest("integralapi/api/integral/rule/display", config)
                .execute(IntegralRuleResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 打开app上报
     *
     * @param params
     * @return
     */
    public CommonResponse reportOpenApp(OpenAppParams params) {
        // The open-app report goes by GET, so its params travel as query fields.
        return new HttpRequest("operationapi/api/operation/statistics/openApp", config)
                .execute(CommonResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * 获取版本号
     *
     * @return
     */
    public NewsVersionResponse getNewsVersion(NewsVersionParams params) {
        // jsonPath is used directly, with no blank check like the channel-list methods have.
        NewsVersionResponse newsVersionResult = new HttpRequest(params.getJsonPath(), config).execute(NewsVersionResponse.class, HttpMethod.GET, null);
        // Success is true when any of the three values is non-zero. If all three are 0, for
        // example from an empty file, it is false.
        newsVersionResult.set_success(newsVersionResult.getC() != 0 || newsVersionResult.getS() != 0 || newsVersionResult.getL() != 0);
        return newsVersionResult;
    }
}

/*
 * Wraps the message-board HTTP endpoints as direct calls that return the response rather than
 * taking a callback. Each method builds a new HttpRequest for one fixed absolute endpoint using
 * the inherited config, sends the params object's map, and returns the body mapped to the given
 * response class. Reads such as detail, leaders, statistics, departments, types and the list use
 * GET. Domain, search, add, edit and delete use POST, and image upload uses POSTFILE. No state is
 * kept between calls beyond that config, so the methods need no particular call order.
 */
package com.solmelio.gansu.dao.remote;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.net.http.RequestConfig;
import com.solmelio.gansu.common.net.http.HttpRequest;
import com.solmelio.gansu.common.net.http.request.HttpMethod;
import com.solmelio.gansu.common.net.http.request.RequestParam;
import com.solmelio.gansu.common.net.dao.BaseDao;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradEditParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradListParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradSerchParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradUpLoadParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.GovDetailParams;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardDomainResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardTypeResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradDeptResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradLeaderResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradListResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradSerchResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradStatisticsResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradUpLoadResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.GovDetailResponse;

/**
 * Adds no fields; every request relies on the config field inherited from BaseDao, so that
 * configuration is shared by all methods of one instance.
 */
public class BoardDao extends BaseDao {

    /**
     * Both arguments go straight to BaseDao, which holds the config that each HttpRequest below is
     * built with.
     */
    public BoardDao(Context context, RequestConfig requestConfig) {
        super(context, requestConfig);
    }

    /**
     * 上传图片
     *
     * @param params
     * @return
     */
    public BoradUpLoadResponse uploadImage(BoradUpLoadParams params) {
        // A request object is needed before the call because the file part must be attached to it
        // first.
        HttpRequest request = new HttpRequest("https://app.example/govapi/api/app/image/upload", config);
        // addPart wraps the file under the form name "file", and the returned RequestParam is then
        // passed to execute so it travels with the map.
        RequestParam file = request.addPart("file", params.getFile());
        // POSTFILE, unlike the plain POST used elsewhere, is the only method here that sends both
        // the map fields and the file part.
        return request.execute(BoradUpLoadResponse.class, HttpMethod.POSTFILE, params.getMap(), file);
    }

    /**
     * 详情页面
     *
     * @param params
     * @return
     */
    public GovDetailResponse getBoardDetail(GovDetailParams params) {
        // The params map becomes the GET query; the same GovDetailParams type also drives
        // deleteBoard.
        return new HttpRequest("https://app.example/govapi/api/getAppMessageBoradContent", config)
                .execute(GovDetailResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * 问政领域
     *
     * @param params
     * @return
     */
    public BoardDomainResponse getBoardDomain(CommonParams params) {
        // Unlike the other CommonParams lookups in this class, which use GET, the domain list is
        // requested with POST.
        return new HttpRequest("https://app.example/govapi/api/getAppMessageBoradDomain", config)
                .execute(BoardDomainResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 领导班子
     *
     * @param params
     * @return
     */
    public BoradLeaderResponse getBoardLeaders(CommonParams params) {
        // Leaders, statistics, departments and types follow one pattern: a CommonParams map sent
        // by GET.
        return new HttpRequest("https://app.example/govapi/api/getAppMessageBoradLeaderList", config)
                .execute(BoradLeaderResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * 信息统计
     *
     * @param params
     * @return
     */
    public BoradStatisticsResponse getBoardStatistics(CommonParams params) {
        return new HttpRequest("https://app.example/govapi/api/appMessageBoradStatistics", config)
                .execute(BoradStatisticsResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * 部门列表
     *
     * @param params
     * @return
     */
    public BoradDeptResponse getBoardDepts(CommonParams params) {
        return new HttpRequest("https://app.example/govapi/api/getAppMessageBoradDeptList", config)
                .execute(BoradDeptResponse.class, HttpMethod.GET, params.getMap());
    }


    /**
     * 类型列表
     *
     * @param params
     * @return
     */
    public BoardTypeResponse getBoardTypes(CommonParams params) {
        // The endpoint spelling differs from its siblings here, so this path is copied exactly
        // rather than derived from a shared prefix.
        return new HttpRequest("https://app.example/govapi/api/getAppMessageBoardType", config)
                .execute(BoardTypeResponse.class, HttpMethod.GET, params.getMap());
    }


    /**
     * 编辑留言
     *
     * @param params
     * @return
     */
    public CommonResponse updateBoard(BoradEditParams params) {
        // Edit and add take the same BoradEditParams and differ only in endpoint, so which one is
        // called decides whether the server edits or adds.
        return new HttpRequest("https://app.example/govapi/api/editAppMessageBorad", config)
                .execute(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 网友问政列表
     *
     * @param params
     * @return
     */
    public BoradListResponse getBoardList(BoradListParams params) {
        // The list is fetched by GET with the BoradListParams map as query fields.
        return new HttpRequest("https://app.example/govapi/api/getAppMessageBoradList", config)
                .execute(BoradListResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * 搜索
     *
     * @param params
     * @return
     */
    public BoradSerchResponse searchBoard(BoradSerchParams params) {
        // Search sends its map by POST rather than GET, unlike the list call above.
        return new HttpRequest("https://app.example/govapi/api/getAppMessageBoradSearchList", config)
                .execute(BoradSerchResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 用户发布留言接口
     *
     * @param params
     * @return
     */
    public CommonResponse addBoard(BoradEditParams params) {
        // The generic CommonResponse is returned because no payload beyond the result status is
        // mapped here.
        return new HttpRequest("https://app.example/govapi/api/addAppMessageBorad", config)
                .execute(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 删除留言
     *
     * @param params
     * @return
     */
    public CommonResponse deleteBoard(GovDetailParams params) {
        // The id is the path's last segment, and the full param map is posted as well.
        return new HttpRequest("https://app.example/govapi/api/deleteAppMessageBorad/" + params.getId(), config)
                .execute(CommonResponse.class, HttpMethod.POST, params.getMap());
    }
}

/*
 * Drives the DAOs end to end against the local server and checks both the parsed values and the
 * _success flag, which stays false when a request or its JSON fails. Each step builds parameters
 * with the with helper, makes one DAO call and asserts on the typed reply. The server keeps its
 * records in memory for the whole JVM, so the added messages, subscriptions and points stay for
 * later tests, and counts such as the three board messages depend on the seed data and the order
 * in which tests run.
 */
package com.solmelio.gansu.dao.remote;

import static org.junit.Assert.*;

import com.solmelio.gansu.common.net.http.RequestConfig;
import com.solmelio.gansu.dao.config.ConfigManager;
import com.solmelio.gansu.dao.model.params.main.*;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.*;
import com.solmelio.gansu.dao.model.params.user.*;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.*;
import org.junit.Test;

public class DaoTest extends DaoSetup {
    /**
     * Puts alternating key and value strings into params and returns the same object, so it can be
     * built inline. For example, with(p, "id", "11") puts id=11; an odd number of strings throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static <T extends CommonParams> T with(T params, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    @Test
    public void loadsChannelsConfigAndPoints() {
        // One params object serves three calls: the server reads parentId for the list, code for
        // the children, and userId with channelId for subscribe.
        ChannelListParams params = with(new ChannelListParams(), "parentId", "0", "code", "news", "userId", "u1", "channelId", "2");
        assertEquals("video", main.getChannelList(params).getList().get(1).get("code"));
        assertEquals("world", main.getChildChannelList(params).getList().get(1).get("code"));
        assertTrue(main.subscribe(params)._success);
        assertEquals("Local", main.getChannelInfo(with(new ChannelInfoParams(), "id", "11")).getData().get("name"));
        // With jsonPath set, the same call must return a different second child name, so the test
        // expects jsonPath to change where the reply comes from.
        params.setJsonPath("json/channel/news.json");
        assertEquals("World", main.getChildChannelList(params).getList().get(1).get("name"));
        // Pointing jsonPath at the run-type JSON must make both list calls fail; the test checks
        // this through _success rather than expecting a null reply.
        params.setJsonPath("json/runType.json");
        assertFalse(main.getChannelList(params)._success || main.getChildChannelList(params)._success);
        VersionUpdateParams version = new VersionUpdateParams();
        version.setJsonUrl("json/version.json");
        assertEquals("2.1.0", main.checkVersionUpdate(version).getData().get("versionName"));
        RequestSplashADParam splash = new RequestSplashADParam();
        splash.setJsonUrl("json/splash.json");
        assertEquals(2, main.loadSplashAd(splash).getList().size());
        assertEquals("Mock", main.getSiteInfo(true).getName());
        assertEquals("Gansu News", main.getSiteInfo(false).getName());
        assertEquals("red", main.loadAppConfig().getData().get("theme"));
        assertTrue(main.reportOpenApp(with(new OpenAppParams(), "userId", "u2"))._success);
        assertEquals("2", main.getPersonalIntegral(with(new PersonalIntegralParams(), "userId", "u2")).getData().get("total"));
        assertEquals(2, main.getIntegralDetail(with(new IntegralDetailParams(), "userId", "u1")).getList().size());
        assertEquals("openApp", main.getIntegralRule(new IntegralRuleParams()).getList().get(1).get("code"));
        NewsVersionParams news = new NewsVersionParams();
        news.setJsonPath("json/newsVersion.json");
        assertEquals(3, main.getNewsVersion(news).getC());
        // The same wrong file must also make the news-version call report failure.
        news.setJsonPath("json/runType.json");
        assertFalse(main.getNewsVersion(news)._success);
        assertTrue(main.loadRunType()._success);
        // The DAO was built with the earlier config, so this assertion holds only if loadRunType
        // reads the config ConfigManager holds at call time. The next setUp resets the config, so
        // this swap does not leak into other tests.
        ConfigManager.getInstance().setConfig(new RequestConfig("https://app.example/files/"));
        assertFalse(main.loadRunType()._success);
    }

    @Test
    public void downloadsFilesWithProgress() throws Exception {
        String dir = Files.createTempDirectory("download").toString();
        List<Long> progress = new ArrayList<>();
        // For each progress call the listener adds the bytes done, and for the final call it adds
        // the negated total. A file arriving in one read therefore adds its size and then minus
        // its size, which gives 11 and -11 for a.txt and 12 and -12 for b.txt.
        assertTrue(main.downloadFiles(dir, List.of("files/a.txt", "files/b.txt"), (done, total, end) -> progress.add(end ? -total : done)));
        // This listener adds the total every time, and the expected list holds exactly one more
        // entry, 100, for this call.
        assertTrue(main.downloadFile(dir + "/a.txt", "none", (done, total, end) -> progress.add(total)));
        assertEquals(List.of(11L, -11L, 12L, -12L, 100L), progress);
        // A missing remote file must make downloadFile return false and leave no c.txt behind. The
        // || runs the existence check only when the download returned false.
        assertFalse(main.downloadFile(dir + "/c.txt", "files/c.txt", null) || new File(dir, "c.txt").exists());
    }

    @Test
    public void runsTheMessageBoard() throws Exception {
        BoradUpLoadParams image = new BoradUpLoadParams();
        image.setFile(File.createTempFile("image", ".png"));
        // The bytes include CR, LF and a zero byte, so the round trip checks that the upload is
        // cut at the boundary line and not at the first line break or a zero.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0};
        Files.write(image.getFile().toPath(), bytes);
        // Uploads the file, fetches the returned URL and expects exactly the same bytes back.
        assertArrayEquals(bytes, new URL(board.uploadImage(image).getUrl()).openStream().readAllBytes());
        // The title must be non-empty, or the server answers 404 and _success comes back false.
        assertTrue(board.addBoard(with(new BoradEditParams(), "title", "Noise", "content", "On Pine Street", "type", "complaint"))._success);
        assertEquals(3, board.getBoardList(new BoradListParams()).getList().size());
        // Counts are grouped by type, so complaint must be 2: the message just added plus those
        // already stored.
        assertEquals("2", board.getBoardStatistics(new CommonParams()).getData().get("complaint"));
        // The keyword Pine matches the new message's content. Its id is kept in GovDetailParams
        // for the update, detail and delete calls that follow.
        GovDetailParams message = with(new GovDetailParams(), "id", board.searchBoard(with(new BoradSerchParams(), "keyword", "Pine")).getList().get(0).get("id"));
        assertTrue(board.updateBoard(with(new BoradEditParams(), "id", message.getId(), "title", "Fixed"))._success);
        assertEquals("Fixed", board.getBoardDetail(message).getData().get("title"));
        assertTrue(board.deleteBoard(message)._success);
        // After deletion the lookup finds no message, Map.of on the server rejects the null, and
        // the resulting 404 gives _success false.
        assertFalse(board.getBoardDetail(message)._success);
        assertEquals("City", board.getBoardDomain(new CommonParams()).getList().get(1).get("name"));
        assertEquals("advice", board.getBoardTypes(new CommonParams()).getList().get(0).get("id"));
    }
}

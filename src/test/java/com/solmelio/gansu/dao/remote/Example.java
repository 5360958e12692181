/*
 * Adds two messages, then prints the board list, a search for full, the top-level channels, the
 * site name, and the result of downloading one file into the target folder.
 */
package com.solmelio.gansu.dao.remote;

import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.*;

import org.junit.Test;

/** The DAOs in use, wired by DaoSetup; it prints what the stand-in server answers. */
public class Example extends DaoSetup {
    @Test
    public void run() {
        BoradEditParams message = new BoradEditParams();
        message.put("title", "Bus late");
        board.addBoard(message);
        // Reusing message changes only the title, so the second add sends the same map again; the
        // server gives each added message a new id.
        message.put("title", "Bus full");
        board.addBoard(message);
        BoradSerchParams search = new BoradSerchParams();
        search.put("keyword", "full");
        ChannelListParams channels = new ChannelListParams();
        channels.put("parentId", "0");
        System.out.println(board.getBoardList(new BoradListParams()).getList() + "\n" + board.searchBoard(search).getList() + "\n"
                + main.getChannelList(channels).getList() + "\n" + main.getSiteInfo(false).getName() + "\n"
                + main.downloadFile("target/a.txt", "files/a.txt", null));
    }
}

package com.dalterex.news.common.tool.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.upload.UserManager;
import com.library.thrift.api.service.thrift.gen.FE_NEWSID_TYPE;
import com.library.thrift.api.service.thrift.gen.FNThriftServiceMini;
import com.library.thrift.api.service.thrift.gen.FeNews;
import com.library.thrift.api.service.thrift.gen.FeUser;
import java.util.List;
import com.dalterex.news.TestServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Thrift service as the models call it: structs go over libthrift to the server and come back as it stored them. */
@RunWith(RobolectricTestRunner.class)
public class ThriftHelperMiniTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void collectionIsListedUntilDeleted() throws Exception {
        FeUser user = UserManager.getInstance().getFeUser();
        FNThriftServiceMini.Client client = ThriftHelperMini.getInstance();

        assertTrue(client.fePostCollectNews(user, 1002).isSuccess());
        List<FeNews> collected = client.feGetNewsCollections(user, 0).getNews_list();
        assertEquals(1, collected.size());
        assertEquals(1002, collected.get(0).getId());

        assertTrue(client.feDeleteCollection(user, 1002, FE_NEWSID_TYPE.values()[0]).isSuccess());
        assertTrue(client.feGetNewsCollections(user, 0).getNews_list().isEmpty());
        assertFalse(client.feDeleteCollection(user, 1002, FE_NEWSID_TYPE.values()[0]).isSuccess());
    }
}

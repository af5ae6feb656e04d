package com.torritro.mobile.hft.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.torritro.mobile.hft.data.entity.UserInfo;
import com.torritro.mobile.hft.db.DaoMaster;
import com.torritro.mobile.hft.db.GreenDaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Test
    public void signedInUserIsKeptUpdatedAndDeletedOnLogout() {
        Context app = RuntimeEnvironment.getApplication();
        UserInfo user = JSON.parseObject(
                "{\"userId\":\"u1\",\"acId\":\"ac1\",\"userName\":\"Li Lei\",\"certificationLevel\":\"2\"}",
                UserInfo.class);
        user.setTicket("ticket-1");
        UserInfo.save(user);

        UserInfo reopened = DaoMaster.newDevSession(app, GreenDaoManager.DB_NAME).getUserInfoDao()
                .queryBuilder().unique();
        assertEquals("u1", reopened.getUserId());
        assertEquals("ticket-1", reopened.getTicket());
        assertEquals("2", reopened.getCertificationLevel());

        GreenDaoManager.getInstance(app).modifyLoginName("ac1", "lilei");
        GreenDaoManager.getInstance(app).modifyUserPrefer("ac1", "1");
        GreenDaoManager.getInstance(app).modifyIconUrl("u1", "http://127.0.0.1/icon.png");
        UserInfo updated = UserInfo.getUserInfo();
        assertEquals("lilei", updated.getLoginName());
        assertEquals("1", updated.getUsePrefer());
        assertEquals("http://127.0.0.1/icon.png", updated.getIconUrl());

        UserInfo.delete();
        assertNull(UserInfo.getUserInfo().getUserId());
    }
}

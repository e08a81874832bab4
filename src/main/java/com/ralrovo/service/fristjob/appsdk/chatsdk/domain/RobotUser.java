/*
 * Chat user entry whose username is always stored lowercased in the EaseUser base.
 */
package com.ralrovo.service.fristjob.appsdk.chatsdk.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
    public RobotUser(String username){
        super(username.toLowerCase());
    }
}

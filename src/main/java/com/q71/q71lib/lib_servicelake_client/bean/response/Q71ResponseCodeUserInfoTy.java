package com.q71.q71lib.lib_servicelake_client.bean.response;

/**
 * Reply of a user-info call; only its envelope is read.
 */
public class Q71ResponseCodeUserInfoTy extends Q71ResponseCode {
}

package com.sy277.app.core.data.model.user;

import com.sy277.app.core.data.model.BaseVo;

/**
 * Answer of send_code: only the status and msg are read; the code itself reaches the user by SMS.
 */
public class VerificationCodeVo extends BaseVo {
}

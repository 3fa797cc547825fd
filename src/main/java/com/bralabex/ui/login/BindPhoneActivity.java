/*
 * Binds a phone number to the account: the same screen and job as BindPhoneActivityLogin, which
 * reads the extras its callers pass ("type" = "set" for bind-only, "status" "0"/"1" for the title,
 * "threeid"/"thirdLoginType" for the third-party login) and answers RESULT_OK once bound.
 */
package com.bralabex.ui.login;

public class BindPhoneActivity extends BindPhoneActivityLogin {
}

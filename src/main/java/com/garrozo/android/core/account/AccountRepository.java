/*
 * Declares the account operations as Kotlin suspend functions seen from Java: each asynchronous
 * method takes a Continuation last and returns Object, which is either its result or the coroutine
 * suspension marker. Results arrive wrapped in ApiResult, typed with UserBean where a user record
 * comes back and with a wildcard otherwise, while logout resumes with plain Unit. Only isLoggedIn
 * and isGuest answer synchronously as booleans.
 */
package com.garrozo.android.core.account;

import com.garrozo.android.core.domain.UserBean;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import network.ApiResult;

/**
 * 账户相关的接口.
 */
public interface AccountRepository {


    Object updateUserName(@NotNull String userName, @NotNull Continuation<? super ApiResult<UserBean>> continuation);

    Object findUser(@NotNull String email, @NotNull Continuation<? super ApiResult<UserBean>> continuation);


    /**
     * Register and resetPassword take a code that should come from sendVerificationCode for the
     * same phone.
     */
    Object register(@NotNull String phone, @NotNull String password, @NotNull String code, @NotNull Continuation<? super ApiResult<?>> continuation);

    Object resetPassword(@NotNull String phone, @NotNull String password, @NotNull String code, @NotNull Continuation<? super ApiResult<?>> continuation);

    Object uploadAvatar(@NotNull File avatar, @NotNull Continuation<? super ApiResult<UserBean>> continuation);

    Object refreshToken(@NotNull Continuation<? super ApiResult<?>> continuation);

    Object loginByEmail(@NotNull String email, @NotNull String password, @NotNull Continuation<? super ApiResult<?>> continuation);


    /**
     * Answered directly rather than through a Continuation, so it can be called outside a
     * coroutine.
     */
    boolean isLoggedIn();


    /**
     * Takes the same phone and VerificationCodeType pair as sendVerificationCode, plus a separate
     * extraToken string.
     */
    Object verifyCode(@NotNull String phone, @NotNull VerificationCodeType codeType, @NotNull String extraToken,
                      @NotNull Continuation<? super ApiResult<?>> continuation);

    Object deleteAccount(@NotNull Continuation<? super ApiResult<?>> continuation);

    Object fetchCurrentUser(@NotNull Continuation<? super ApiResult<UserBean>> continuation);

    boolean isGuest();

    Object logout(@NotNull Continuation<? super Unit> continuation);

    Object sendVerificationCode(@NotNull String phone, @NotNull VerificationCodeType codeType,
                                @NotNull Continuation<? super ApiResult<?>> continuation);

}

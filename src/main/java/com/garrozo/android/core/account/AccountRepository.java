package com.garrozo.android.core.account;

import com.garrozo.android.core.domain.UserBean;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import result.ApiResult;

/**
 * 账户相关的接口.
 */
public interface AccountRepository {


    /**
     * Suspend function in Java form: the result is either ApiResult<UserBean> or a coroutine
     * suspension marker, hence Object.
     */
    @Nullable
    Object loginWithPassword(@NotNull String accId, @NotNull Continuation<? super ApiResult<UserBean>> continuation);

    @Nullable
    Object loginByPhone(@NotNull String phone, @NotNull Continuation<? super ApiResult<UserBean>> continuation);


    /**
     * Register, resetPassword and bindPhone take a code that should come from sendVerificationCode
     * for the same phone.
     */
    @Nullable
    Object register(@NotNull String phone, @NotNull String password, @NotNull String code, @NotNull Continuation<? super ApiResult<?>> continuation);

    @Nullable
    Object resetPassword(@NotNull String phone, @NotNull String password, @NotNull String code, @NotNull Continuation<? super ApiResult<?>> continuation);

    @Nullable
    Object uploadAvatar(@NotNull File avatar, @NotNull Continuation<? super ApiResult<UserBean>> continuation);

    @Nullable
    Object logout(@NotNull Continuation<? super ApiResult<?>> continuation);

    @Nullable
    Object bindPhone(@NotNull String phone, @NotNull String code, @NotNull Continuation<? super ApiResult<?>> continuation);


    boolean isLoggedIn();


    /**
     * extraToken is required and may not be null; pass the value the server expects for this
     * codeType.
     */
    @Nullable
    Object sendVerificationCode(@NotNull String phone, @NotNull VerificationCodeType codeType, @NotNull String extraToken,
                                @NotNull Continuation<? super ApiResult<?>> continuation);

    @Nullable
    Object refreshToken(@NotNull Continuation<? super ApiResult<?>> continuation);

    @Nullable
    Object fetchCurrentUser(@NotNull Continuation<? super ApiResult<UserBean>> continuation);

    /**
     * A guest is a separate state from isLoggedIn; both are synchronous checks with no network
     * call.
     */
    boolean isGuest();

    /**
     * Unlike the other calls, this completes with Unit rather than an ApiResult, so failures are
     * not wrapped.
     */
    @Nullable
    Object deleteAccount(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object verifyCode(@NotNull String phone, @NotNull VerificationCodeType codeType,
                      @NotNull Continuation<? super ApiResult<?>> continuation);

}

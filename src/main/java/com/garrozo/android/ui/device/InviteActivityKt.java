/*
 * Jetpack Compose code for the invite screen. InviteScreen settles which InviteViewModel to use,
 * reads its state through inviteViewStateIn, sets the system bar color and builds a BaseScaffold
 * from two content objects, one holding the Context and one holding the state and view model.
 * After the scaffold it adds loading, user-info and unknown-user dialogs as flags in the current
 * InviteViewState ask. InviteContent draws a title, an email text field fed from that state, and a
 * button. The view model's state drives what is drawn, while edits, clicks and dialog actions go
 * back through small callback objects that hold the view model.
 */
package com.garrozo.android.ui.device;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.h0_2;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.j1_2;
import androidx.compose.runtime.n1_2;
import androidx.compose.runtime.w0_2;
import androidx.compose.ui.graphics.x0_2;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.g2_2;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import com.garrozo.android.core.device.DeviceBean;
import com.garrozo.android.core.domain.UserBean;
import com.garrozo.android.ui.R$drawable;
import com.garrozo.android.ui.R$string;
import com.garrozo.android.ui.about.AboutViewModelHelper;
import com.garrozo.android.ui.compose.SystemBarColorKt;
import com.garrozo.android.ui.widget.BaseScaffoldKt;
import com.garrozo.android.ui.widget.CustomTextFieldKt;
import com.garrozo.android.ui.widget.EurekaButtonKt;
import com.garrozo.android.ui.widget.ShadowKt;
import com.garrozo.android.ui.widget.dialog.EurekaDialogKt;
import com.garrozo.android.ui.widget.dialog.FBIWarningDialogKt;
import com.garrozo.android.ui.widget.dialog.UserInfoDialogKt;

public final class InviteActivityKt {
    /**
     * Emits one layout node from modifier passed through SizeKt.h, with measurePolicy from
     * ColumnKt.a. Its children follow in order: the share_invite title, the email field, a call to
     * h0_2.a, then the button. State is read only through inviteViewStateIn.getValue(), and
     * viewModel is handed to the field and button callback objects, so the function keeps no state
     * of its own.
     */
    public static final void InviteContent(n1_2 inviteViewStateIn, InviteViewModel viewModel, androidx.compose.runtime.e_2 composer, int parentsChanged) {
        ComposerImpl $composer = composer.o(234689719);
        ob.q_2 composableTrace = ComposerKt.a;
        androidx.compose.ui.d_2.a_2 modifier = androidx.compose.ui.d_2.a_2.a;
        androidx.compose.ui.d_2 fillMaxSize = SizeKt.h(modifier);
        $composer.e(-483455358);
        androidx.compose.ui.layout.z_2 measurePolicy = ColumnKt.a(androidx.compose.foundation.layout.e_2.b,
                androidx.compose.ui.a_2.a_3.m, $composer);
        $composer.e(-1323940314);
        h0.d_2 density = (h0.d_2) $composer.H(CompositionLocalsKt.e);
        LayoutDirection layoutDirection = (LayoutDirection) $composer.H(CompositionLocalsKt.k);
        g2_2 viewConfiguration = (g2_2) $composer.H(CompositionLocalsKt.o);
        ComposeUiNode.F.getClass();
        ob.a_2<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.b;
        ComposableLambdaImpl content = LayoutKt.b(fillMaxSize);
        // If $composer.a is not an androidx.compose.runtime.c_2, androidx.compose.runtime.d_2.a()
        // is called; should that return, throw null raises a NullPointerException, so nothing
        // below runs on that path.
        if (!($composer.a instanceof androidx.compose.runtime.c_2)) {
            androidx.compose.runtime.d_2.a();
            throw null;
        }
        $composer.r();
        if ($composer.L) {
            $composer.w(nodeFactory);
        } else {
            $composer.y();
        }

        $composer.x = false;
        Updater.b($composer, measurePolicy, ComposeUiNode.Companion.e);
        Updater.b($composer, density, ComposeUiNode.Companion.d);
        Updater.b($composer, layoutDirection, ComposeUiNode.Companion.f);
        androidx.compose.animation.d_2.c(0, content,
                androidx.compose.animation.c_2.a($composer, viewConfiguration, ComposeUiNode.Companion.g, $composer), $composer, 2058660585,
                -1163856341);
        // The value 12 is shared by the title modifier, the text field's padding calls, its shadow
        // arguments and k.f_2.a, so changing it changes all of them together.
        float padding = 12;
        androidx.compose.ui.d_2 titleModifier = androidx.compose.foundation.layout.y_2.h(modifier, 24, padding, 0.0F, 0.0F, 12);
        TextKt.c(a0.f_2.a(R$string.share_invite, $composer), titleModifier, 0L, h0.p_2.b(24), null,
                androidx.compose.ui.text.font.t_2.o, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer, 199680, 0,
                65492);
        // The text comes from the current InviteViewState each time this runs, and onEmailChange,
        // which holds viewModel, is passed alongside it; no copy of the text is kept here.
        String email = ((InviteViewState) inviteViewStateIn.getValue()).email;
        InviteActivityKt$InviteContent$1$1 onEmailChange = new InviteActivityKt$InviteContent$1$1(viewModel);
        CustomTextFieldKt.CustomTextField(0, 0, $composer,
                androidx.compose.foundation.e_2.b(ShadowKt.shadow(SizeKt.j(SizeKt.i(androidx.compose.foundation.layout.y_2.h(androidx.compose.foundation.layout.y_2.f(modifier,
                padding, 0.0F, 2), 0.0F, 36, 0.0F, 0.0F, 13)), 60), x0_2.b, 0.02F, padding, padding, 4, 16), x0_2.d, k.f_2.a(padding)), email, onEmailChange);
        h0_2.a(androidx.compose.foundation.layout.k_2.a(modifier), $composer, 0);
        String buttonText = a0.f_2.a(R$string.share_inviteBotton, $composer);
        // The label comes from R$string.share_inviteBotton, and the
        // InviteActivityKt$InviteContent$1$2 object passed in carries viewModel.
        EurekaButtonKt.EurekaButton(SizeKt.i(androidx.compose.foundation.layout.y_2.h(androidx.compose.foundation.layout.y_2.f(modifier,
                16, 0.0F, 2), 0.0F, 0.0F, 0.0F, 20, 7)), true, buttonText, 0L, 0L, 0.0F,
                new InviteActivityKt$InviteContent$1$2(viewModel), null, null, $composer, 54, 440);
        androidx.compose.animation.e_2.a($composer, false, false, true, false);
        $composer.S(false);
        // V() may return null; only when it does not is an InviteActivityKt$InviteContent$2, built
        // from the same three arguments, stored in its d field.
        w0_2 restartScope = $composer.V();
        if (restartScope != null) {
            restartScope.d = new InviteActivityKt$InviteContent$2(inviteViewStateIn, viewModel, parentsChanged);
        }

    }

    /**
     * parentsChanged and defaultsChanged are bit sets, and bit 0 of defaultsChanged decides
     * whether viewModel is used or looked up. deviceBean goes only to the user dialog's second
     * callback and to the restart object.
     */
    public static final void InviteScreen(InviteViewModel viewModel, DeviceBean deviceBean, androidx.compose.runtime.e_2 composer, int parentsChanged, int defaultsChanged) {
        ComposerImpl $composer = composer.o(-185849163);
        InviteViewModel resolvedViewModel;
        // For example, defaultsChanged 1 (or any odd value) ignores the viewModel argument and
        // obtains an InviteViewModel for the store owner from LocalViewModelStoreOwner through
        // AboutViewModelHelper.obtainViewModel, while 0 or 2 uses the argument as given. A null
        // store owner throws IllegalStateException.
        if ((defaultsChanged & 1) != 0) {
            $composer.e(-550968255);
            l0_2 storeOwner = LocalViewModelStoreOwner.a($composer);
            if (storeOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
            resolvedViewModel = (InviteViewModel) AboutViewModelHelper.obtainViewModel(storeOwner, $composer, 564614654,
                    InviteViewModel.class, storeOwner, $composer, false, false);
        } else {
            resolvedViewModel = viewModel;
        }

        ob.q_2 composableTrace = ComposerKt.a;
        Context context = (Context)$composer.H(AndroidCompositionLocals_androidKt.b);
        // inviteViewStateIn wraps resolvedViewModel.state; each later getValue() call below reads
        // the current InviteViewState from it.
        n1_2 inviteViewStateIn = j1_2.b(resolvedViewModel.state, $composer);
        SystemBarColorKt.SystemBarColor(0L, false, $composer, 0, 3);
        // Both content objects are built by androidx.compose.runtime.internal.a_2.b, each with its
        // own fixed int. The second holds inviteViewStateIn and resolvedViewModel, the same pair
        // InviteContent takes.
        BaseScaffoldKt.BaseScaffold(0L,
                androidx.compose.runtime.internal.a_2.b($composer, 516729120, new InviteActivityKt$InviteScreen$1(context)),
                androidx.compose.runtime.internal.a_2.b($composer, 990248063,
                new InviteActivityKt$InviteScreen$2(inviteViewStateIn, resolvedViewModel)), $composer, 432, 1);
        $composer.e(-683650035);
        // Dialogs follow the scaffold in code order: loading, then user info, then unknown user.
        // When several flags are set, every matching dialog is emitted, later ones after earlier
        // ones.
        if (((InviteViewState)inviteViewStateIn.getValue()).isLoading) {
            EurekaDialogKt.LoadingDialog($composer, 0);
        }
        $composer.S(false);
        $composer.e(-683649968);
        // Needs both showUserDialog true and a non-null userInfo; with the flag set but userInfo
        // null, nothing is shown. The second callback also receives deviceBean.
        if (((InviteViewState)inviteViewStateIn.getValue()).showUserDialog) {
            UserBean userInfo = ((InviteViewState)inviteViewStateIn.getValue()).userInfo;
            if (userInfo != null) {
                UserInfoDialogKt.UserInfoDialog(userInfo, new InviteActivityKt$InviteScreen$3$1(resolvedViewModel),
                        new InviteActivityKt$InviteScreen$3$2(resolvedViewModel, deviceBean), $composer, 8);
            }
        }
        $composer.S(false);

        // Uses ic_fbi_warning with the mz_error_type_ud_not_found and netconfig_discoverRetry
        // strings; both callbacks hold resolvedViewModel.
        if (((InviteViewState)inviteViewStateIn.getValue()).showUnknownUserDialog) {
            FBIWarningDialogKt.FBIWarningDialog(R$drawable.ic_fbi_warning, 0, R$string.mz_error_type_ud_not_found, 0,
                    R$string.netconfig_discoverRetry, new InviteActivityKt$InviteScreen$4(resolvedViewModel),
                    new InviteActivityKt$InviteScreen$5(resolvedViewModel), $composer, 0, 10);
        }

        // Same step as at the end of InviteContent, capturing resolvedViewModel rather than the
        // viewModel argument, plus deviceBean and both bit sets.
        w0_2 restartScope = $composer.V();
        if (restartScope != null) {
            restartScope.d = new InviteActivityKt$InviteScreen$6(resolvedViewModel, deviceBean, parentsChanged, defaultsChanged);
        }

    }
}

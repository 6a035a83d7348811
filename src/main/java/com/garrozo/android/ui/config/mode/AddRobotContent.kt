package com.garrozo.android.ui.config.mode

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.f0_2
import androidx.compose.foundation.lazy.grid.k_2
import androidx.compose.material.o_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Updater
import androidx.compose.runtime.e_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.d_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.z_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.g2_2
import androidx.compose.ui.unit.LayoutDirection
import com.garrozo.android.ui.config.vm.mode.ModeAction
import com.garrozo.android.ui.config.vm.mode.MZBleScanDevice

/**
 * Chooses the one status view for the grid item: no-permission, empty result, scanning or nothing
 * when devices are listed.
 */
private class AddRobotContent(
	val hasPermission: Boolean,
	val showEmpty: Boolean,
	val size: Float,
	val device: List<MZBleScanDevice>,
	val action: (ModeAction) -> Unit,
	val `$dirty`: Int,
	val countDownInSeconds: Int?,
	val requestPermission: () -> Unit,
) : Function3<k_2, e_2, Int, Unit> {
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	@Composable
	override fun invoke(
		`$this$item`: k_2,
		`$composer`: e_2,
		`$changed`: Int,
	) {
		// Skips recomposition only when nothing changed and the composer allows skipping;
		// otherwise the whole branch is redrawn.
		if (`$changed` and 0x51 == 0x10 && `$composer`.s()) {
			`$composer`.v()
		} else {
			val alignment = androidx.compose.ui.a_2.a_3.a
			val modifierCompanion = d_2.a_2.a
			if (hasPermission) {
				// Each branch opens its own group key so switching between branches is seen as a
				// structural change, not an update.
				`$composer`.e(52001006)
				if (showEmpty) {
					`$composer`.e(52001043)
					// layout node of the given size wrapping the view
					val modifier = SizeKt.m(modifierCompanion, size)
					val measurePolicy: z_2 = o_2.a(`$composer`, 733328855, alignment, false, `$composer`, -1323940314)
					val density: h0.d_2 = `$composer`.H(CompositionLocalsKt.e)
					val layoutDirection: LayoutDirection = `$composer`.H(CompositionLocalsKt.k)
					val viewConfiguration: g2_2 = `$composer`.H(CompositionLocalsKt.o)
					val constructor: () -> ComposeUiNode = ComposeUiNode.Companion.b
					val materializer: ComposableLambdaImpl = LayoutKt.b(modifier)
					// A layout node can only be emitted under the UI applier; any other applier
					// fails here.
					if (`$composer`.u() !is androidx.compose.runtime.c_2) {
						androidx.compose.runtime.d_2.a()
					}
					`$composer`.r()
					// While inserting, a new node is created from the constructor; on
					// recomposition the existing node is reused.
					if (`$composer`.l()) {
						`$composer`.w(constructor)
					} else {
						`$composer`.y()
					}
					`$composer`.t()
					// Measure policy, density and layout direction are written before the child is
					// materialized so the node is measured with current values.
					Updater.b(`$composer`, measurePolicy, ComposeUiNode.Companion.e)
					Updater.b(`$composer`, density, ComposeUiNode.Companion.d)
					Updater.b(`$composer`, layoutDirection, ComposeUiNode.Companion.f)
					androidx.compose.animation.k_2.a(
						0,
						materializer,
						f0_2.a(`$composer`, viewConfiguration, ComposeUiNode.Companion.g, `$composer`),
						`$composer`,
						2058660585,
						-2137368960,
					)
					// Bits of the dirty mask are shifted down so the child sees only the change
					// flags of the action argument.
					BleScanEmptyView(
						action,
						`$composer`,
						0xe and (`$dirty` shr 21),
					)
					// These end calls close, in reverse order, the groups and node opened above;
					// the count must match exactly.
					`$composer`.E()
					`$composer`.E()
					`$composer`.F()
					`$composer`.E()
					`$composer`.E()
					`$composer`.E()
				} else if (device.isEmpty()) {
					`$composer`.e(52001235)
					// layout node of the given size wrapping the view
					val modifier = SizeKt.m(modifierCompanion, size)
					val measurePolicy: z_2 = o_2.a(`$composer`, 733328855, alignment, false, `$composer`, -1323940314)
					val density: h0.d_2 = `$composer`.H(CompositionLocalsKt.e)
					val layoutDirection: LayoutDirection = `$composer`.H(CompositionLocalsKt.k)
					val viewConfiguration: g2_2 = `$composer`.H(CompositionLocalsKt.o)
					val constructor: () -> ComposeUiNode = ComposeUiNode.Companion.b
					val materializer: ComposableLambdaImpl = LayoutKt.b(modifier)
					if (`$composer`.u() !is androidx.compose.runtime.c_2) {
						androidx.compose.runtime.d_2.a()
					}
					`$composer`.r()
					if (`$composer`.l()) {
						`$composer`.w(constructor)
					} else {
						`$composer`.y()
					}
					`$composer`.t()
					Updater.b(`$composer`, measurePolicy, ComposeUiNode.Companion.e)
					Updater.b(`$composer`, density, ComposeUiNode.Companion.d)
					Updater.b(`$composer`, layoutDirection, ComposeUiNode.Companion.f)
					androidx.compose.animation.k_2.a(
						0,
						materializer,
						f0_2.a(`$composer`, viewConfiguration, ComposeUiNode.Companion.g, `$composer`),
						`$composer`,
						2058660585,
						-2137368960,
					)
					// Two change-flag slices are merged: countdown flags land in the low bits and
					// action flags in the next three.
					BleScanningView(
						countDownInSeconds,
						action,
						`$composer`,
						(0x70 and (`$dirty` shr 18)) or
							(0xe and (`$dirty` shr 6)),
						0,
					)
					`$composer`.E()
					`$composer`.E()
					`$composer`.F()
					`$composer`.E()
					`$composer`.E()
					`$composer`.E()
				} else {
					// A non-empty device list renders nothing here; the devices are drawn as
					// separate grid items.
					`$composer`.e(52001418)
					`$composer`.E()
				}
				// Closes the group opened for the permission branch; every e() must be matched by
				// one E() or the slot table goes out of balance.
				`$composer`.E()
			} else {
				`$composer`.e(52001442)
				// layout node of the given size wrapping the view
				val modifier = SizeKt.m(modifierCompanion, size)
				val measurePolicy: z_2 = o_2.a(`$composer`, 733328855, alignment, false, `$composer`, -1323940314)
				val density: h0.d_2 = `$composer`.H(CompositionLocalsKt.e)
				val layoutDirection: LayoutDirection = `$composer`.H(CompositionLocalsKt.k)
				val viewConfiguration: g2_2 = `$composer`.H(CompositionLocalsKt.o)
				val constructor: () -> ComposeUiNode = ComposeUiNode.Companion.b
				val materializer: ComposableLambdaImpl = LayoutKt.b(modifier)
				if (`$composer`.u() !is androidx.compose.runtime.c_2) {
					androidx.compose.runtime.d_2.a()
				}
				`$composer`.r()
				if (`$composer`.l()) {
					`$composer`.w(constructor)
				} else {
					`$composer`.y()
				}
				`$composer`.t()
				Updater.b(`$composer`, measurePolicy, ComposeUiNode.Companion.e)
				Updater.b(`$composer`, density, ComposeUiNode.Companion.d)
				Updater.b(`$composer`, layoutDirection, ComposeUiNode.Companion.f)
				androidx.compose.animation.k_2.a(
					0,
					materializer,
					f0_2.a(`$composer`, viewConfiguration, ComposeUiNode.Companion.g, `$composer`),
					`$composer`,
					2058660585,
					-2137368960,
				)
				// The permission callback's change flags are taken from bits 18 and up of the
				// dirty mask.
				BleNoPermissionView(
					requestPermission,
					`$composer`,
					0xe and (`$dirty` shr 18),
				)
				`$composer`.E()
				`$composer`.E()
				`$composer`.F()
				`$composer`.E()
				`$composer`.E()
				`$composer`.E()
			}
		}
	}
}

/*
 * Fetches the supported area codes from areaApi, caches them in the shared areas list, and flags
 * the entry whose country equals the stored region. suggestArea calls supportAreas and, on a
 * match, persists that entry through saveArea. lastFetchTime and needsRefresh decide when the
 * cache is fetched again.
 */
package com.garrozo.android.core.account

import android.text.TextUtils
import area.AreaSelection
import app.domain.AccountInfo
import app.domain.DeviceStore
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AreaService @Inject constructor(val areaApi: AreaApi, val appPreference: DeviceStore,
                                      val buildSettings: AccountInfo) {

    val areas : MutableList<AreaCode> = ArrayList()

    var lastFetchTime = 0L
    var needsRefresh = true
    /**
     * Stores the country through setSsid, then the region and host together as an AreaSelection.
     */
    fun saveArea(code: AreaCode) {
        appPreference.setSsid(code.country)
        appPreference.setProvisionState(AreaSelection(code.region, code.host))
    }

    suspend fun suggestArea() : AreaCode? {
        if (buildSettings.avatarUrl != null) {
            return null
        }

        val cs = supportAreas()

        if (cs.isEmpty()) {
            return null
        }
        if (!TextUtils.isEmpty(appPreference.getRegion())) {
            val selected = cs.find { area -> area.country == appPreference.getRegion() }
            selected?.let {
                saveArea(it)
                return it
            }
        }

        // When no region is stored or none matches, a placeholder with code -1 is returned rather
        // than null.
        return AreaCode(-1, "", "", "", "")
    }

    suspend fun supportAreas() : List<AreaCode> {
        // Cached areas are reused for two minutes unless a refresh is pending
        if (areas.isEmpty() || System.currentTimeMillis() - lastFetchTime > 1000*60*2 || needsRefresh) {
            val res = areaApi.getAreaCodes(buildSettings.nickname)
            // This is cleared even when the request fails, and a failure keeps both the previous
            // list and lastFetchTime.
            needsRefresh = false
            if (res.isSuccess()) {
                lastFetchTime = System.currentTimeMillis()
                res.data?.let {
                    areas.clear()
                    areas.addAll(it)
                }
            }
        }
        when (areas.size) {
            0 -> {
                return areas
            }
            else -> {
                // The flags are recomputed on every call, so a changed stored region shows without
                // a refetch.
                areas.forEach { ac ->
                    ac.selected = ac.country == appPreference.getRegion()
                }
            }
        }

        return areas
    }
}

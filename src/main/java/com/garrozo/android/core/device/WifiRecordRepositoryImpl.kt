/*
 * Keeps saved Wi-Fi SSID and password records through WifiRecordDao, passing the profile's
 * regionName as the uid argument of every query, insert and delete.
 */
package com.garrozo.android.core.device

import app.domain.UserProfile
import com.garrozo.android.core.domain.WifiRecord
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WifiRecordRepositoryImpl @Inject constructor(
	private val wifiRecordDao: WifiRecordDao,
	private val userPreference: UserProfile
) : WifiRecordRepository {
	override suspend fun deleteRecord(ssid: String) {
		// regionName is read again on each call, so a region change in UserProfile moves later
		// reads and deletes to the new region's records.
		wifiRecordDao.deleteByUidAndSsid(userPreference.regionName, ssid)
	}

	override suspend fun getAllRecords(): List<WifiRecord> = wifiRecordDao.findByUid(userPreference.regionName)

	/**
	 * Returns null when no record has both this region and this SSID.
	 */
	override suspend fun findRecord(ssid: String): WifiRecord? =
		wifiRecordDao.findByUidAndSsid(userPreference.regionName, ssid)

	/**
	 * Inserts the record for the current region.
	 */
	override suspend fun saveRecord(ssid: String, password: String) {
		wifiRecordDao.insert(WifiRecord(userPreference.regionName, ssid, password))
	}

}

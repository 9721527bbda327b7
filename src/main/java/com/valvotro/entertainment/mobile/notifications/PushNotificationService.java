/*
 * Firebase messaging service that hands work to WorkManager: each data message becomes a
 * NotificationWorker run with the payload as its input, and each new token becomes a
 * RegistrationWorker run. Both runs wait for a connected network.
 */
package com.valvotro.entertainment.mobile.notifications;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import java.util.Map;

public class PushNotificationService extends FirebaseMessagingService {
	@Override
	public void onMessageReceived(RemoteMessage message)
	{
		/** Checks if the message has payload **/
		final Map<String, String> data = message.getData();
		// Messages with an empty data map are dropped and start no work.
		if (data.isEmpty())
			return;

		/** Enqueue work **/
		final var constraints = new Constraints.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED)
				.build();

		// Every payload key and value is copied as a string into the worker input.
		final var inputData = new Data.Builder()
				.putAll(Collections.unmodifiableMap(data)).build();

		final var oneTimeWorkRequest = new OneTimeWorkRequest.Builder(NotificationWorker.class)
				.setConstraints(constraints)
				.setInputData(inputData)
				.build();

		// Plain enqueue, so several pushes run as separate, independent jobs.
		WorkManager.getInstance(this).enqueue(oneTimeWorkRequest);
	}

	@Override
	public void onNewToken(final String token)
	{
		/** Enqueue work **/
		final var constraints = new Constraints.Builder()
			.setRequiredNetworkType(NetworkType.CONNECTED)
				.build();

		final var inputData = new Data.Builder()
			.putString("ent.data.TOKEN", token).build();

		final var oneTimeWorkRequest = new OneTimeWorkRequest.Builder(RegistrationWorker.class)
			.setConstraints(constraints)
			.setInputData(inputData)
				.build();

		// Unique name with REPLACE: a newer token cancels and replaces any pending registration
		// for an older one.
		WorkManager.getInstance(this).enqueueUniqueWork("registerToken", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest);
	}
}

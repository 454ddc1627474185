/*
 * Schedules a one-time ValidatePhoneNumberWorker run for a phone number from a coroutine. invoke
 * builds a fresh job through create and runs its invokeSuspend straight away. That step logs,
 * packs the number into the work input and hands the request to WorkManager under a unique name
 * equal to the number.
 */
package app.companion;

import kotlin.ResultKt;

import android.content.Context;

import timber.log.Timber;

import com.miridex.common.utils.WorkerUtils;
import com.miridex.miridex.work.ValidatePhoneNumberWorker;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class EnqueuePhoneValidationJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final String phoneNumber;
   public final PhoneValidationViewModel viewModel;

   public EnqueuePhoneValidationJob(String phoneNumber, PhoneValidationViewModel viewModel, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.phoneNumber = phoneNumber;
      this.viewModel = viewModel;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new EnqueuePhoneValidationJob(this.phoneNumber, this.viewModel, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Timber.Forest logger = Timber.Forest;
      Object[] logArgs = new Object[0];
      logger.getClass();
      Timber.d((String) null, logArgs);
      HashMap inputData = new HashMap();
      String phone = this.phoneNumber;
      // The worker receives the number under the input key phone.
      inputData.put("phone", phone);
      WorkerUtils.Companion workerUtils = WorkerUtils.Companion;
      PhoneValidationViewModel model = this.viewModel;
      Context context = (Context)((kotlin.Lazy)model.contextLazy).getValue();
      Set triggers = kotlin.collections.CollectionsKt.toSet(new LinkedHashSet());
      // The work waits for a connected network and for the battery not being low; the empty set
      // means there are no content URI triggers.
      androidx.work.Constraints constraints = new androidx.work.Constraints(androidx.work.NetworkType.CONNECTED, false, false, true, false, -1L, -1L, triggers);
      // Any pending work under this number is cancelled first, before the new request is queued
      // with REPLACE.
      androidx.work.impl.WorkManagerImpl.getInstance(context).cancelUniqueWork(phone);
      androidx.work.WorkManager workManager = androidx.work.impl.WorkManagerImpl.getInstance(context);
      // The request is tagged with validatePhone from the view model and delayed by 10000 ms,
      // which is 10 seconds.
      androidx.work.OneTimeWorkRequest.Builder builder = new androidx.work.OneTimeWorkRequest.Builder(ValidatePhoneNumberWorker.class).addTag(model.validatePhoneKey).setInitialDelay(10000L, TimeUnit.MILLISECONDS);
      builder.setConstraints(constraints);
      androidx.work.Data data = new androidx.work.Data(inputData);
      androidx.work.Data.toByteArrayInternalV1(data);
      builder.setInputData(data);
      // Because the unique name is the number itself, two calls with the same number leave one
      // queued request, while different numbers run independently.
      workManager.beginUniqueWork(phone, androidx.work.ExistingWorkPolicy.REPLACE, builder.build()).enqueue();
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      EnqueuePhoneValidationJob job = (EnqueuePhoneValidationJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }
}

package es.renvofen.api

import es.renvofen.R
import es.renvofen.util.ErrorMapper
import es.renvofen.util.ErrorMapper.ErrorAction
import kotlinx.coroutines.experimental.Deferred
import retrofit2.HttpException
import java.io.IOException

/**
 * One server call: its result goes to [onSuccess]; a failure goes to [onError] as an ErrorAction,
 * together with the action that repeats the call.
 */
class CoroutineJob<T>(
        private val onSuccess: (T) -> Unit,
        private val onError: (ErrorAction, () -> Unit) -> Unit) {

    /**
     * Awaits the call; run it from a coroutine on the main thread, where the result is delivered.
     */
    suspend fun execute(deferred: Deferred<T>, retry: () -> Unit) {
        // Only HttpException and IOException reach onError. Any other exception, cancellation
        // included, propagates to the caller.
        val result = try {
            deferred.await()
        } catch (e: HttpException) {
            onError(ErrorMapper.instance.toErrorAction(e), retry)
            return
        } catch (e: IOException) {
            // An IOException means no HTTP response was read, so it is reported as having no
            // internet.
            onError(ErrorAction("ERROR_MESSAGE", R.string.all_no_internet), retry)
            return
        }
        // Reached only when await returned. The early returns mean each call ends in exactly one
        // of onSuccess or onError.
        onSuccess(result)
    }
}

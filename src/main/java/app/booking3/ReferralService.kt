/*
 * Wraps the referral API: creating a prospect, requesting and verifying a one-time code by phone,
 * and updating the referred user. Only updateReferral adds behavior of its own, which is saving
 * the returned session through AuthService.
 */
package app.booking3

import com.cyvator.api.ReferApi
import com.cyvator.api.entities.request.CreateProspectRequest
import com.cyvator.api.entities.request.RequestOtpRequest
import com.cyvator.api.entities.request.UpdateReferralRequest
import com.cyvator.api.entities.response.CreateProspectResponse
import com.cyvator.api.entities.response.OtpCodeResponse
import com.cyvator.api.entities.response.PhoneVerificationResponse
import com.cyvator.api.entities.response.UpdateReferralResponse
import com.cyvator.core.studio.StudioDto
import io.reactivex.rxjava3.core.Single

class ReferralService(
    private val api: ReferApi,
    private val authService: AuthService
) {
    fun createProspect(
        phone: String,
        firstName: String?,
        lastName: String?,
        email: String?
    ): Single<CreateProspectResponse> {
        return api.createProspect(CreateProspectRequest(phone, firstName, lastName, email))
    }

    fun requestOtp(phone: String): Single<OtpCodeResponse> {
        return api.requestOTP(RequestOtpRequest(phone))
    }

    /**
     * When the response reports success and carries a session, the session is saved with the email
     * and password from the request and the studio's id and name. Each studio value falls back to
     * an empty string when studioDto is null. This runs in doOnSuccess, so it happens before
     * subscribers get the response, and an exception thrown while saving turns the Single into an
     * error.
     */
    fun updateReferral(
        details: UpdateReferralRequest,
        studioDto: StudioDto?
    ): Single<UpdateReferralResponse> {
        return api.updateUser(details)
            .doOnSuccess { response ->
                if (response.success) {
                    response.userSession?.let { session ->
                        authService.saveRegisteredSession(
                            userSession = session,
                            email = details.email,
                            password = details.password,
                            locationId = studioDto?.id ?: "",
                            locationName = studioDto?.name ?: ""
                        )
                    }
                }
            }
    }

    fun verifyPhone(optCode: String): Single<PhoneVerificationResponse> {
        return api.verifyPhone(optCode)
    }
}

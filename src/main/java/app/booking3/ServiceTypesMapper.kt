/*
 * Pulls the service type list out of its response wrapper.
 */
package app.booking3

import com.cyvator.api.entities.response.ServiceType
import com.cyvator.api.entities.response.ServiceTypesResponse

object ServiceTypesMapper {
    operator fun invoke(it: ServiceTypesResponse): List<ServiceType> = it.serviceTypes
}

/*
 * Hands the service type list back as an Iterable for flattenAsObservable.
 */
package app.booking3

import com.cyvator.api.entities.response.ServiceType

object ServiceTypeListFlattener {
    fun toIterable(list: List<ServiceType>): Iterable<ServiceType> = list
}

/*
 * Declares a generic Retrofit interface in which every call takes its URL at runtime, an optional
 * Authorization header and a map. The map is sent as query parameters for GET and as the request
 * body for POST, PUT and DELETE. Every call is a suspend function returning an untyped
 * Response<Any>.
 */
package com.cyvator.xpass.base

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface XpassBaseApi {

    @GET
    suspend fun get(@Url url: String, @Header("Authorization") authorization: String?, @QueryMap parameters: HashMap<String, Any>): Response<Any>

    @POST
    suspend fun post(@Url url: String, @Header("Authorization") authorization: String?, @Body body: HashMap<String, Any>): Response<Any>

    @PUT
    suspend fun put(@Url url: String, @Header("Authorization") authorization: String?, @Body body: HashMap<String, Any>): Response<Any>

    @HTTP(method = "DELETE", hasBody = true)
    suspend fun delete(@Url url: String, @Header("Authorization") authorization: String?, @Body body: HashMap<String, Any>): Response<Any>

}

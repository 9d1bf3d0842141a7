package com.galmeto.base.config

import okhttp3.Interceptor

/**
 * The live API's config for multipart uploads, given to UploadRequest by class: while a user is
 * logged in, each upload carries that user's uid and token as headers, as AppHttpConfig does for
 * the other requests.
 */
class UploadHttpConfig : Interceptor by AppHttpConfig()

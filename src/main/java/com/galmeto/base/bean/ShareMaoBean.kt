package com.galmeto.base.bean

/**
 * The share-cat information (getShareMaoInformation); the app reads none of its fields.
 */
class ShareMaoBean

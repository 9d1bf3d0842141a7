package com.galmeto.base.bean

/**
 * The answer to joining a family (joinfamily); the app reads none of its fields.
 */
class JoinFamilyModel

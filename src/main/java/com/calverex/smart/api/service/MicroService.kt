package com.calverex.smart.api.service

/**
 * Base class of the app's services.
 */
abstract class MicroService

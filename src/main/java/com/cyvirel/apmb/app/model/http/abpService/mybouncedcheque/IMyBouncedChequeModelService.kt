/*
 * Declares an empty interface; implementing it adds no members or obligations.
 */
package com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque

interface IMyBouncedChequeModelService

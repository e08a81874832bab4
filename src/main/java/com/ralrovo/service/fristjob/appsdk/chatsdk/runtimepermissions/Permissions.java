/*
 * The three outcomes a permission lookup can report: granted, denied or not found.
 */
package com.ralrovo.service.fristjob.appsdk.chatsdk.runtimepermissions;

enum Permissions{
    GRANTED,
    DENIED,
    NOT_FOUND
}

/*
 * Base for tasks bound to one Publish; className is the subclass's simple name.
 */
package com.evrotix.discovery.publish.model

abstract class PublishTask(
    protected val publish: Publish
) : PublishStateSource {

    val className = javaClass.simpleName
}

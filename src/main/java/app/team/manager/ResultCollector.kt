/*
 * Lets a non-suspending callback serve as a suspending Resource<Unit> handler, without suspending
 * itself.
 */
package app.team.manager

import app.common.Resource

// 将收到的结果转发给 update 回调
class ResultCollector(private val update: (Resource<Unit>) -> Unit) :
    suspend (Resource<Unit>) -> Unit {

    override suspend operator fun invoke(result: Resource<Unit>) {
        update(result)
    }
}

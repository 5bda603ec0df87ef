/*
 * Describes the GraphQL mutation that registers a push token for a user, with three required and
 * three optional variables. serializeVariables passes the instance to its variables adapter, and
 * document returns the text from the companion. adapter turns the response into Data, whose nested
 * RegisterPushTokenForUser holds a success flag and an optional message. equals and hashCode cover
 * all six constructor properties, so two instances are equal only when every variable matches,
 * including how each optional one is set.
 */
package app.api.operations

import app.graphql.adapter.RegisterPushTokenVariablesAdapter
import app.graphql.adapter.RegisterPushTokenDataAdapter
import app.model.APNSMode
import app.model.ClientType
import app.model.PushTokenTarget
import app.model.UserGroup
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class RegisterPushTokenForUserMutation(
    val clientType: ClientType,
    val token: String,
    val userId: String,
    val apnsMode: Optional<APNSMode?> = Optional.Absent,
    val groups: Optional<List<UserGroup>?> = Optional.Absent,
    val targets: Optional<List<PushTokenTarget>?> = Optional.Absent,
  ) : Mutation<RegisterPushTokenForUserMutation.Data> {

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      RegisterPushTokenVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = RegisterPushTokenDataAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    /**
     * A fixed string that is not derived from document() when called, so editing the document text
     * leaves it unchanged.
     */
    override fun id(): String = "db192e024a43f445d271c2aabc362c2a201fc278eb4a107395c94dd2fee7b824"

    override fun document(): String = Document.document()

    override fun name(): String = "registerPushTokenForUser"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RegisterPushTokenForUserMutation) return false

      if (this.clientType != other.clientType) return false
      if (this.token != other.token) return false
      if (this.userId != other.userId) return false
      if (this.apnsMode != other.apnsMode) return false
      if (this.groups != other.groups) return false
      if (this.targets != other.targets) return false

      return true
    }

    /**
     * Folds the six hashes in constructor order, multiplying the running value by 31 before each
     * addition, so the position of each field affects the result.
     */
    override fun hashCode(): Int {
      var result = clientType.hashCode()
      result = 31 * result + token.hashCode()
      result = 31 * result + userId.hashCode()
      result = 31 * result + apnsMode.hashCode()
      result = 31 * result + groups.hashCode()
      result = 31 * result + targets.hashCode()
      return result
    }

    public override fun toString(): String = "RegisterPushTokenForUserMutation(clientType=$clientType, token=$token, userId=$userId, apnsMode=$apnsMode, groups=$groups, targets=$targets)"

    companion object Document {
      /**
       * The selection set { success message } is what RegisterPushTokenForUser mirrors: success is
       * non-null there, and message is nullable.
       */
      fun document(): String = "mutation registerPushTokenForUser(\$clientType: ClientType!, \$token: String!, \$userId: ID!, \$apnsMode: APNSMode, \$groups: [UserGroup!], \$targets: [PushTokenTarget!]) { registerPushTokenForUser(clientType: \$clientType, token: \$token, userId: \$userId, apnsMode: \$apnsMode, groups: \$groups, targets: \$targets) { success message } }"
    }

    /**
     * The top-level field is nullable, so registerPushTokenForUser can be null even though the
     * nested type declares success non-null.
     */
    data class Data(
      val registerPushTokenForUser: RegisterPushTokenForUser?,
    ) : Mutation.Data

    data class RegisterPushTokenForUser(
      val success: Boolean,
      val message: String?,
    )
}

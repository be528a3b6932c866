// Stands in for the protocol-buffer runtime's syntax of a message's .proto file.
package app.message;

public enum ProtoSyntax {
    PROTO2,
    PROTO3
}

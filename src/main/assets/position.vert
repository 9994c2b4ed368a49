uniform mat4 WorldViewProjectionMatrix;
attribute vec3 vertexPosition;

void main() {
	gl_Position = WorldViewProjectionMatrix * vec4(vertexPosition, 1.0);
}

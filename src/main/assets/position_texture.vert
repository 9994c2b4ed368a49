uniform mat4 WorldViewProjectionMatrix;
// xStart, yStart, wScale, hScale
uniform vec4 TexOffset;
attribute vec3 vertexPosition;
attribute vec2 texPosition;
varying vec2 uv;

void main() {
	uv = TexOffset.xy + texPosition * TexOffset.zw;
	gl_Position = WorldViewProjectionMatrix * vec4(vertexPosition, 1.0);
}

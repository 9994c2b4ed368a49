uniform mat4 WorldViewProjectionMatrix;
// xStart, yStart, wScale, hScale
uniform vec4 TexOffset;
attribute vec3 vertexPosition;
attribute vec4 vertexColor;
attribute vec2 texPosition;
varying vec4 color;
varying vec2 uv;

void main() {
	color = vertexColor;
	uv = TexOffset.xy + texPosition * TexOffset.zw;
	gl_Position = WorldViewProjectionMatrix * vec4(vertexPosition, 1.0);
}
